/*
 * The app's main screen, hosting a navigation graph in main_host_fragment. On create it starts
 * several ad SDKs and registers two ad lifecycle observers, then forwards each later activity
 * callback to MoPub, Chartboost and AdManager2. It shares an activity-scoped IntValueViewModel
 * with MainFragment, so an intent arriving in onNewIntent can change the selected tab. start and
 * parseHomeData are a pair: the home data is wrapped in an inner Bundle under fixed keys that both
 * must use.
 */
package com.solbeza.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import app.ad.AdManager
import app.ad.AdManager2
import app.brinefen.IntValueViewModel
import app.log.Logger
import app.ui.base.SplashActivity
import analytics.report.EventReporter
import com.solbeza.ad.IronSourceActivityLifecycle
import com.solbeza.ad.SmartAdBannerManager
import com.solbeza.model.HomeDateModel
import app.ad.AppLovinInitializer
import app.ad.HyprMXSdkInitializer
import app.ad.InMobiSdkInitializer
import app.ad.TapjoySdkManager
import com.chartboost.sdk.Chartboost
import com.facebook.ads.AudienceNetworkAds
import com.ironsource.mediationsdk.IronSource
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import scratch.lotto.raffle.luckygold.R

class MainActivity : SplashActivity() {

    companion object {
        /**
         * Reads back what start stores: the inner Bundle first, then the HomeDateModel inside it.
         * If either is absent the !! throws a NullPointerException, so it only suits intents built
         * by start.
         */
        fun parseHomeData(intent: Intent) =
            intent.getBundleExtra("KEY_HOME_DATA")!!.getParcelable<HomeDateModel>("KEY_HOME_CONNTENT_DATA")!!

        fun start(ctx: Context, homeData: HomeDateModel) {
            ctx.startActivity(Intent(ctx, MainActivity::class.java).apply {
                // The model is placed in a nested Bundle rather than directly on the intent, which
                // is why parseHomeData does a two-step lookup.
                val d = Bundle().apply {
                    putParcelable("KEY_HOME_CONNTENT_DATA", homeData)
                }
                putExtra("KEY_HOME_DATA", d)
            })
        }
    }

    /**
     * Scoped to this activity, so MainFragment's ViewModelProviders.of(activity) call returns the
     * same instance and sees counters set here.
     */
    val viewModel by lazy<IntValueViewModel> {
        ViewModelProviders.of(this).get(IntValueViewModel::class.java)
    }

    val smartAdBannerManager by lazy { SmartAdBannerManager() }
    val ironSourceLifecycle by lazy { IronSourceActivityLifecycle() }

    fun adBannerManager(): SmartAdBannerManager = smartAdBannerManager

    override fun onBackPressed() {
        MoPub.onBackPressed(this)
        // When Chartboost reports it handled the press, the default handling is skipped and the
        // activity stays open.
        if (Chartboost.onBackPressed()) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        //MoPub init.
        val adUnitId = "YOUR_MOPUB_AD_UNIT_ID"
        val sdkConfiguration = SdkConfiguration.Builder(adUnitId).build()
        // The check stops initialisation and the consent grant from running again when the
        // activity is recreated. Consent is granted right after initializeSdk returns, not inside
        // its completion callback.
        if(!MoPub.isSdkInitialized()) {
            MoPub.initializeSdk(this, sdkConfiguration) {
                Logger.log("MoPub.isSdkInitialized succeed", "luckyGold_ad")
            }
            MoPub.getPersonalInformationManager()?.grantConsent()
        }
        MoPub.onCreate(this)
        // The other networks start here too, each given this activity.
        AudienceNetworkAds.initialize(this)
        AppLovinInitializer.initialize(this)
        HyprMXSdkInitializer.initHyprMX(this, "YOUR_HYPRMX_DISTRIBUTOR_ID")
        InMobiSdkInitializer.initInMobi(this, "YOUR_INMOBI_ACCOUNT_ID")
        TapjoySdkManager.initialize(this, "YOUR_TAPJOY_SDK_KEY")
        IronSource.initISDemandOnly(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO)
        Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE")
        Chartboost.onCreate(this)
        // Both observers receive this activity's lifecycle events until onDestroy removes them.
        lifecycle.addObserver(smartAdBannerManager)
        lifecycle.addObserver(ironSourceLifecycle)
        AdManager2.instance.preloadAds(this)
        smartAdBannerManager.onActivityVisible(this)
        AdManager.instance.clearActivity(this)
        EventReporter.report("home_page_init")
    }

    override fun onDestroy() {
        // AdManager2 is torn down before super.onDestroy, while the SDK destroy calls run after
        // it, matching the order used in onPause.
        AdManager2.instance.destroyAds(this)
        super.onDestroy()
        MoPub.onDestroy(this)
        Chartboost.onDestroy(this)
        lifecycle.removeObserver(smartAdBannerManager)
        lifecycle.removeObserver(ironSourceLifecycle)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            // A missing extra reads as 0, and so does an explicit 0, and neither changes anything.
            // For example, 2 sets the counter to 2, and MainFragment's observer then shows the
            // leaderboard tab.
            val index = it.getIntExtra("KEY_HOME_TAB_ID", 0)
            if(index > 0) {
                viewModel.setCounter(index)
                val nav = Navigation.findNavController(this@MainActivity, R.id.main_host_fragment)
                // Navigates back to the destination that holds MainFragment, so the new tab can be
                // seen even if another screen was on top.
                nav.navigate(R.id.mainFragment)
            }
        }
    }

    override fun onPause() {
        AdManager2.instance.pauseAds(this)
        super.onPause()
        MoPub.onPause(this)
        Chartboost.onPause(this)
    }

    override fun onRestart() {
        super.onRestart()
        MoPub.onRestart(this)
    }

    override fun onResume() {
        // AdManager2 resumes before super.onResume, mirroring onPause, where it pauses before
        // super.onPause.
        AdManager2.instance.resumeAds(this)
        super.onResume()
        MoPub.onResume(this)
        Chartboost.onResume(this)
    }

    override fun onStart() {
        super.onStart()
        MoPub.onStart(this)
        Chartboost.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        MoPub.onStop(this)
        Chartboost.onStop(this)
    }

    /**
     * Up navigation is left to the nav controller of the host fragment. Its result tells the
     * caller whether a destination was popped.
     */
    override fun onSupportNavigateUp(): Boolean {
        val controller = Navigation.findNavController(this@MainActivity, R.id.main_host_fragment)
        return controller.navigateUp()
    }
}
