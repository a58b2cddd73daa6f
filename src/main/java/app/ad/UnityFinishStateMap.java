/*
 * Gives a switch over Unity ad finish states an int case per ordinal: SKIPPED is 1, COMPLETED 2
 * and ERROR 3, while any other state stays 0 and falls to the default branch.
 */
package app.ad;

import com.unity3d.ads.UnityAds;

/** Ordinal lookup table used when switching over {@link UnityAds.FinishState}. */
public final class UnityFinishStateMap {
    /**
     * Sized from the enum's own values, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$unity3d$ads$UnityAds$FinishState = new int[UnityAds.FinishState.values().length];

    static {
        $SwitchMap$com$unity3d$ads$UnityAds$FinishState[UnityAds.FinishState.SKIPPED.ordinal()] = 1;
        $SwitchMap$com$unity3d$ads$UnityAds$FinishState[UnityAds.FinishState.COMPLETED.ordinal()] = 2;
        $SwitchMap$com$unity3d$ads$UnityAds$FinishState[UnityAds.FinishState.ERROR.ordinal()] = 3;
    }
}
