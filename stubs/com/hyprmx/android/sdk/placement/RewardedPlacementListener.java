// Plain stand-in of the HyprMX SDK: rewarded placement callbacks.
package com.hyprmx.android.sdk.placement;

public interface RewardedPlacementListener extends PlacementListener {
    void onAdRewarded(Placement placement, String rewardName, int rewardValue);
}
