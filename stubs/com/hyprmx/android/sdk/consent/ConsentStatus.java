// Plain stand-in of the HyprMX SDK: consent states.
package com.hyprmx.android.sdk.consent;

public enum ConsentStatus {
    CONSENT_GIVEN
}
