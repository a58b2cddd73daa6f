// Stand-in for Facebook's deferred app links: with no Facebook backend there is no deferred link for this
// install, so every fetch answers null on a background thread, as the real SDK does when it has none.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {
    private Uri targetUri;

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler handler) {
        new Thread(() -> handler.onDeferredAppLinkDataFetched(null)).start();
    }

    public Uri getTargetUri() {
        return targetUri;
    }
}
