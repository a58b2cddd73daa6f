// Plain stand-in of the ironSource SDK (demand-only rewarded video): only the members this app calls.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import java.util.HashSet;
import java.util.Set;

public final class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<String> loaded = new HashSet<>();
    private static ISDemandOnlyRewardedVideoListener listener;
    private static boolean initialized;

    public static void initISDemandOnly(Context context, String appKey, AD_UNIT... adUnits) {
        MAIN.post(() -> initialized = true);
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener l) {
        listener = l;
    }

    /**
     * Here every load after initialisation succeeds at once, with no request made, whereas the
     * real SDK fetches an ad over the network and can report a load failure such as no fill.
     */
    public static void loadISDemandOnlyRewardedVideo(String instanceId) {
        MAIN.post(() -> {
            if (!initialized) {
                listener.onRewardedVideoAdLoadFailed(instanceId, new IronSourceError(508, "init failure"));
                return;
            }
            loaded.add(instanceId);
            listener.onRewardedVideoAdLoadSuccess(instanceId);
        });
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return loaded.contains(instanceId);
    }

    public static void showISDemandOnlyRewardedVideo(String instanceId) {
        MAIN.post(() -> {
            if (!loaded.remove(instanceId)) {
                listener.onRewardedVideoAdShowFailed(instanceId, new IronSourceError(509, "No ads to show"));
                return;
            }
            listener.onRewardedVideoAdOpened(instanceId);
            listener.onRewardedVideoAdRewarded(instanceId);
            listener.onRewardedVideoAdClosed(instanceId);
        });
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
