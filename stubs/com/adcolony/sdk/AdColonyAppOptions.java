// Plain stand-in of the AdColony SDK: app options.
package com.adcolony.sdk;

/**
 * The options are stored but never read here, unlike in the real SDK.
 */
public class AdColonyAppOptions {
    private boolean keepScreenOn;
    private String gdprConsent;
    private boolean gdprRequired;

    public AdColonyAppOptions setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
        return this;
    }

    public AdColonyAppOptions setGDPRConsentString(String consent) {
        this.gdprConsent = consent;
        return this;
    }

    public AdColonyAppOptions setGDPRRequired(boolean required) {
        this.gdprRequired = required;
        return this;
    }
}
