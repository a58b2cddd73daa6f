// Plain stand-in of the AppLovin MAX SDK: the reward granted for a watched video.
package com.applovin.mediation;

public interface MaxReward {
    int getAmount();
}
