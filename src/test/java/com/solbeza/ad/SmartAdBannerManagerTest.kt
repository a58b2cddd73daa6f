/*
 * Loads a banner through SmartAdBannerManager with one config and checks that it is attached to a
 * container exactly once.
 */
package com.solbeza.ad

import android.os.Looper
import android.widget.FrameLayout
import app.ui.base.SplashActivity
import com.facebook.ads.AdView
import com.solbeza.SolbezaApplication
import com.solbeza.model.AdItemConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SmartAdBannerManagerTest {

    @Test
    fun loadedBannerIsAttachedToItsContainerOnce() {
        SolbezaApplication.instance.isAppKilled = false
        val act = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val manager = SmartAdBannerManager()
        manager.setBannerConfigs(listOf(AdItemConfig(platform = "facebook", placementId = "banner")))
        // Making an activity visible starts the load, and idling the main looper delivers the load
        // result as an event.
        manager.onActivityVisible(act)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, manager.adEvents.value?.take())

        val container = FrameLayout(act)
        manager.showBanner(act, container, true)
        // A second call with the same container must add nothing.
        manager.showBanner(act, container, true)
        assertEquals(1, container.childCount)
        assertTrue(container.getChildAt(0) is AdView)
    }
}
