// Plain stand-in of the Vungle SDK 6.x: only the members this app calls. Placements fill once it is initialised
// and play to the end.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.vungle.warren.error.VungleException;
import java.util.HashSet;
import java.util.Set;

public final class Vungle {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<String> loaded = new HashSet<>();
    private static boolean initialized;

    public static void init(String appId, Context context, InitCallback callback) {
        MAIN.post(() -> {
            initialized = true;
            callback.onSuccess();
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        MAIN.post(() -> {
            if (!initialized) {
                callback.onError(placementId, new VungleException(VungleException.VUNGLE_NOT_INTIALIZED));
                return;
            }
            loaded.add(placementId);
            callback.onAdLoad(placementId);
        });
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    /**
     * Here the AdConfig is ignored and every loaded ad ends completed, rewarded and unclicked,
     * whereas the real SDK reports how the viewer actually ended the ad.
     */
    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        MAIN.post(() -> {
            if (!loaded.remove(placementId)) {
                callback.onError(placementId, new VungleException(VungleException.AD_UNABLE_TO_PLAY));
                return;
            }
            callback.onAdStart(placementId);
            callback.onAdRewarded(placementId);
            callback.onAdEnd(placementId, true, false);
            callback.onAdEnd(placementId);
        });
    }
}
