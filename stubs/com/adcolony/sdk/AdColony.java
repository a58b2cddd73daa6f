// Plain stand-in of the AdColony SDK: only the members this app calls. Zones given to configure fill on request.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The app ID and options are ignored here, whereas the real SDK sends them to its ad server.
 */
public final class AdColony {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<String> zones = new HashSet<>();

    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        zones.addAll(Arrays.asList(zoneIds));
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        MAIN.post(() -> {
            if (zones.contains(zoneId)) {
                listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
            } else {
                listener.onRequestNotFilled(new AdColonyZone(zoneId));
            }
        });
        return true;
    }
}
