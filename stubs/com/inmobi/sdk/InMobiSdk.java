// Plain stand-in of the InMobi SDK: start-up. Interstitials fill only once it has run.
package com.inmobi.sdk;

import android.content.Context;
import org.json.JSONObject;

public final class InMobiSdk {
    private static boolean initialized;

    public static void init(Context context, String accountId, JSONObject consent) {
        initialized = true;
    }

    public static boolean isSDKInitialized() {
        return initialized;
    }
}
