// Plain stand-in of the MoPub SDK 5.x: the reward of a completed video.
package com.mopub.common;

public class MoPubReward {
    private final String label;
    private final int amount;

    private MoPubReward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }

    public static MoPubReward success(String label, int amount) {
        return new MoPubReward(label, amount);
    }

    @Override
    public String toString() {
        return amount + " " + label;
    }
}
