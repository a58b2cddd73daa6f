// Plain stand-in of the AdColony SDK: a filled interstitial that opens and closes on show.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean used;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public boolean show() {
        if (used) return false;
        used = true;
        AdColony.MAIN.post(() -> {
            listener.onOpened(this);
            listener.onClosed(this);
        });
        return true;
    }

    public boolean destroy() {
        used = true;
        return true;
    }

    /**
     * True only after show or destroy; the real SDK also expires ads over time.
     */
    public boolean isExpired() {
        return used;
    }

    public String getZoneID() {
        return zoneId;
    }
}
