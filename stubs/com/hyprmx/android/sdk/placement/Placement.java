// Plain stand-in of the HyprMX SDK: a placement that fills on load once the SDK is initialised and plays to the end on show.
package com.hyprmx.android.sdk.placement;

import com.hyprmx.android.sdk.core.HyprMX;
import com.hyprmx.android.sdk.core.HyprMXErrors;

public class Placement {
    private final String name;
    private PlacementListener listener;
    private boolean available;

    public Placement(String name) {
        this.name = name;
    }

    public void setPlacementListener(PlacementListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        HyprMX.MAIN.post(() -> {
            available = HyprMX.isInitialized();
            if (available) listener.onAdAvailable(this);
            else listener.onAdNotAvailable(this);
        });
    }

    public boolean isAdAvailable() {
        return available;
    }

    public void showAd() {
        HyprMX.MAIN.post(() -> {
            if (!available) {
                listener.onAdDisplayError(this, HyprMXErrors.NO_FILL_FOR_PLACEMENT);
                return;
            }
            available = false;
            listener.onAdStarted(this);
            // The reward is always coins, 1, and the ad always finishes here, whatever the
            // placement would really give.
            if (listener instanceof RewardedPlacementListener) {
                ((RewardedPlacementListener) listener).onAdRewarded(this, "coins", 1);
            }
            listener.onAdClosed(this, true);
        });
    }

    @Override
    public String toString() {
        return name;
    }
}
