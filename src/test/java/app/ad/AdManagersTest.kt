package app.ad

import android.os.Looper
import app.cache.CacheManager
import app.ui.base.SplashActivity
import com.solbeza.SolbezaApplication
import com.solbeza.model.AdItemConfig
import com.solbeza.model.AdsConfigModel
import com.solbeza.model.ConfModel
import com.solbeza.model.LoginInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdManagersTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun activity(): SplashActivity {
        SolbezaApplication.instance.isAppKilled = false
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { idle() }
    }

    /** Home data brings two rewarded networks; MainActivity.onCreate preloads them. */
    private fun preloadRewarded(act: SplashActivity, suffix: String) {
        CacheManager.adsConfigCache.save(AdsConfigModel(all = listOf(
            AdItemConfig(platform = "facebook", placementId = "fb_$suffix"),
            AdItemConfig(platform = "applovin", placementId = "al_$suffix"))))
        AdManager2.setAdConfigs(CacheManager.adsConfigCache.get()?.all)
        AdManager2.instance.preloadAds(act)
        idle()
    }

    @Test
    fun rewardedAdPreloadsFromConfigShowsRewardsAndIsDequeued() {
        val act = activity()
        preloadRewarded(act, "show")
        // Both networks filled: with the first one filtered out, the second is handed out.
        assertEquals("applovin", AdManager2.getAvailableAd(act, false) { it.adInfo.adPlatform == "facebook" }?.adInfo?.adPlatform)

        val ad = AdManager2.getAvailableAd(act, false) as RewardedAdModel
        assertEquals("facebook", ad.adInfo.adPlatform)
        var rewarded: Boolean? = null
        ad.observeRewardClose(act, true) { rewarded = it.take() }
        idle()
        assertEquals(true, rewarded)
        // The shown ad left its queue, so the close preloaded a fresh one of its network in its place.
        val next = AdManager2.getAvailableAd(act, false)
        assertEquals("facebook", next?.adInfo?.adPlatform)
        assertNotSame(ad, next)
        // Destroying the screen drops the ad it showed.
        AdManager2.instance.destroyAds(act)
        assertNull(registry[act::class.java.name])
    }

    @Test
    fun rewardedAdClosedBeforeItsVideoEndsRewardsNothing() {
        val act = activity()
        preloadRewarded(act, "early")
        val ad = AdManager2.getAvailableAd(act, false) { it.adInfo.adPlatform == "facebook" } as AppLovinRewardAd
        var rewarded: Boolean? = null
        ad.adLiveData.observe(act) { rewarded = it.take() }
        // Closed early, the SDK calls adHidden with no playback end or reward verification.
        ad.adHidden(null)
        idle()
        assertEquals(false, rewarded)
    }

    @Test
    fun doubleOfferSkipsExcludedPlatform() {
        CacheManager.confCache.save(ConfModel(appLink = "link", doubleOkDelayMillionSeconds = 1, cashViewMin = 2,
            tokenViewMin = 3, inviteFriendsDialogDelayMillionSeconds = 4, offerWallHomePageStatusFixDb = 2,
            doubleExcludeAdsPlatform = listOf("facebook")))
        val act = activity()
        preloadRewarded(act, "double")
        assertEquals("applovin", AdManager2.getAvailableAd(act, false)?.adInfo?.adPlatform)
        // Ads that aren't a double offer (after a game, a free spin) take any platform.
        assertEquals("facebook", AdManager2.instance.getAd(act, true)?.adInfo?.adPlatform)
        CacheManager.confCache.clear()
    }

    @Test
    fun offerWallShowsAndCloses() {
        CacheManager.loginInfoCache.save(LoginInfo(uid = 7, name = "Ann"))
        AdManager.setAdConfigs(listOf(AdItemConfig(platform = "tapjoy", placementId = "offerwall")))
        val act = activity()
        TapjoySdkManager.initialize(act, "tapjoy_key") // as MainActivity.onCreate starts it
        AdManager.instance.clearActivity(act)
        idle()

        val ad = OfferWallAdProvider.getAvailableAd(act, true) as RewardedAdModel
        var closed: Boolean? = null
        ad.observeRewardClose(act, true) { closed = it.take() }
        idle()
        assertEquals(true, closed)
        val next = AdManager.getAvailableAd(act, false)
        assertTrue(next != null && next !== ad)
    }
}
