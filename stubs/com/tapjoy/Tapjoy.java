// Plain stand-in of the Tapjoy SDK 12.x: only the members this app calls.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.Hashtable;

public final class Tapjoy {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean connected;
    private static boolean debug;
    private static String userConsent;
    private static boolean gdpr;
    private static String userId;
    private static Activity activity;

    /**
     * Here connect always succeeds on the main looper and ignores the key and flags, whereas the
     * real SDK contacts its server and can fail.
     */
    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        MAIN.post(() -> {
            connected = true;
            listener.onConnectSuccess();
        });
        return true;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setDebugEnabled(boolean enabled) {
        debug = enabled;
    }

    public static void setUserConsent(String consent) {
        userConsent = consent;
    }

    public static void subjectToGDPR(boolean subject) {
        gdpr = subject;
    }

    public static void setActivity(Activity a) {
        activity = a;
    }

    public static void setUserID(String id, TJSetUserIDListener listener) {
        MAIN.post(() -> {
            userId = id;
            listener.onSetUserIDSuccess();
        });
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }
}
