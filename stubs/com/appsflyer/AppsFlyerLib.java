// Stand-in for the AppsFlyer attribution SDK: records each tracked event.
package com.appsflyer;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    public final List<Pair<String, Map<String, Object>>> events = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    /**
     * Keeps a copy in memory and sends nothing, unlike the real SDK.
     */
    public synchronized void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        events.add(new Pair<>(eventName, new HashMap<>(eventValues)));
    }
}
