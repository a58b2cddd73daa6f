// Plain stand-in of the HyprMX SDK: only the members this app calls. Placements fill once the SDK is initialised.
package com.hyprmx.android.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.hyprmx.android.sdk.consent.ConsentStatus;
import com.hyprmx.android.sdk.placement.Placement;
import java.util.HashMap;
import java.util.Map;

public final class HyprMX {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Placement> placements = new HashMap<>();
    private static boolean initialized;

    /**
     * Every argument but the listener is ignored here, and initialisation always completes;
     * initializationFailed is never called.
     */
    public static void initialize(Context context, String distributorId, String userId, ConsentStatus consent,
                                  HyprMXIf.HyprMXInitializationListener listener) {
        MAIN.post(() -> {
            initialized = true;
            listener.initializationComplete();
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static synchronized Placement getPlacement(String name) {
        Placement placement = placements.get(name);
        if (placement == null) {
            placement = new Placement(name);
            placements.put(name, placement);
        }
        return placement;
    }
}
