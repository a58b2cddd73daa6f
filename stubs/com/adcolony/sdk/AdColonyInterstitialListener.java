// Plain stand-in of the AdColony SDK: interstitial callbacks.
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {
    public abstract void onRequestFilled(AdColonyInterstitial interstitial);

    public void onRequestNotFilled(AdColonyZone zone) {
    }

    public void onOpened(AdColonyInterstitial interstitial) {
    }

    public void onClosed(AdColonyInterstitial interstitial) {
    }

    public void onExpiring(AdColonyInterstitial interstitial) {
    }

    public void onLeftApplication(AdColonyInterstitial interstitial) {
    }

    public void onClicked(AdColonyInterstitial interstitial) {
    }

    public void onAudioStarted(AdColonyInterstitial interstitial) {
    }

    public void onAudioStopped(AdColonyInterstitial interstitial) {
    }

    public void onIAPEvent(AdColonyInterstitial interstitial, String productId, int engagementType) {
    }
}
