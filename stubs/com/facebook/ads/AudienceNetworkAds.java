// Plain stand-in of Facebook Audience Network: SDK start-up (the stand-in's ads need none).
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
