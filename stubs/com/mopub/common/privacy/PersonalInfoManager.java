// Plain stand-in of the MoPub SDK 5.x: consent.
package com.mopub.common.privacy;

public class PersonalInfoManager {
    private boolean consent;

    public void grantConsent() {
        consent = true;
    }
}
