/*
 * Gives a switch over InMobi request status codes an int case per ordinal: only
 * EARLY_REFRESH_REQUEST maps to case 1, and every other code stays 0, the default.
 */
package app.ad;

import com.inmobi.ads.InMobiAdRequestStatus;

/** Ordinal lookup table used when switching over {@link InMobiAdRequestStatus.StatusCode}. */
public final class InMobiStatusCodeMap {
    public static final int[] $SwitchMap$com$inmobi$ads$InMobiAdRequestStatus$StatusCode = new int[InMobiAdRequestStatus.StatusCode.values().length];

    static {
        $SwitchMap$com$inmobi$ads$InMobiAdRequestStatus$StatusCode[InMobiAdRequestStatus.StatusCode.EARLY_REFRESH_REQUEST.ordinal()] = 1;
    }
}
