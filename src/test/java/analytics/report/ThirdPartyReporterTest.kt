/*
 * Checks that one call to EventReporter.reportByName reaches all four analytics services the app
 * uses: Facebook app events, EventTracker, AppsFlyer and Firebase Analytics. Each check searches
 * that service's events list by event name.
 */
package analytics.report

import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import thirdparty.events.EventTracker

@RunWith(RobolectricTestRunner::class)
class ThirdPartyReporterTest {

    @Test
    fun reportedEventReachesEveryService() {
        EventReporter.reportByName("reporter_test")

        assertTrue(AppEventsLogger.events.any { it.first == "reporter_test" })
        assertTrue(EventTracker.getInstance().events.any { it.name == "reporter_test" })
        // last returns the newest matching AppsFlyer entry. If none matches, it throws and the
        // test fails here.
        val flyer = AppsFlyerLib.getInstance().events.last { it.first == "reporter_test" }
        // The expected value is a Long. A uid stored as an Int -1 would not equal it, and the
        // assertion would fail.
        assertEquals(-1L, flyer.second["uid"])
        assertTrue(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.any { it.first == "reporter_test" })
    }
}
