// Plain stand-in of the AppLovin SDK: consent flags.
package com.applovin.sdk;

import android.content.Context;

/**
 * Both flags are stored but never read here.
 */
public final class AppLovinPrivacySettings {
    private static boolean userConsent;
    private static boolean ageRestricted;

    public static void setHasUserConsent(boolean consent, Context context) {
        userConsent = consent;
    }

    public static void setIsAgeRestrictedUser(boolean restricted, Context context) {
        ageRestricted = restricted;
    }
}
