// Plain stand-in of the AppLovin SDK: a rewarded (incentivized) interstitial that fills on preload and plays to the end on show.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import java.util.Collections;

public class AppLovinIncentivizedInterstitial {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String zoneId;
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial(String zoneId) {
        this.zoneId = zoneId;
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId);
    }

    public void preload(AppLovinAdLoadListener listener) {
        MAIN.post(() -> {
            ad = () -> zoneId;
            listener.adReceived(ad);
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    /**
     * The context and click listener go unused, and the reward is reported verified with an empty
     * response and no server check, unlike the real SDK.
     */
    public void show(Context context, AppLovinAdRewardListener reward, AppLovinAdVideoPlaybackListener playback,
                     AppLovinAdDisplayListener display, AppLovinAdClickListener click) {
        AppLovinAd shown = ad;
        if (shown == null) return;
        ad = null;
        MAIN.post(() -> {
            display.adDisplayed(shown);
            playback.videoPlaybackBegan(shown);
            playback.videoPlaybackEnded(shown, 100.0, true);
            reward.userRewardVerified(shown, Collections.emptyMap());
            display.adHidden(shown);
        });
    }
}
