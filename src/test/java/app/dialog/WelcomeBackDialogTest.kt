/*
 * Checks that MainGameViewModel shows the welcome-back dialog at most once a day. The cached
 * welcome record is set to an old day, so the first handleWelcomeDialog emits on welcomeLive and
 * stores today's date; the second finds today already stored and emits nothing.
 */
package app.dialog

import app.brinefen.MainGameViewModel
import app.cache.CacheManager
import app.ext.executeOrThrowBaseRes
import app.network2.ApiProvider
import com.solbeza.main.WelcomeInfo
import com.solbeza.model.HomeDateReq
import com.solbeza.model.WelcomeBackModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class WelcomeBackDialogTest {
    private val server: StandInServer = startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun welcomeIsShownOnceADay() {
        loginAndCache()
        val api = ApiProvider.getAppServiceApi()
        val today = api.getHomeDateTime().executeOrThrowBaseRes()
        CacheManager.todayCache.save(today)
        CacheManager.welcomeBackCache.save(WelcomeBackModel(showWelcomeLastDay = "2000-01-01"))
        val host = Robolectric.buildActivity(DialogTestHost::class.java).setup().get()
        val viewModel = MainGameViewModel()
        // Home data is fetched from the server and set on the view model directly, without the
        // games tab loading it.
        viewModel.homeDataLive.value = api.getHomeDate(HomeDateReq(null, null, emptySet())).executeOrThrowBaseRes()
        val shown = mutableListOf<WelcomeInfo>()
        // as the games tab does
        viewModel.welcomeLive.observe(host) {
            shown += it
            WelcomeBackDialog.newInstance(it).show(host.supportFragmentManager, "javaClass")
        }

        viewModel.handleWelcomeDialog()
        pumpUntil { host.supportFragmentManager.findFragmentByTag("javaClass")?.view != null }
        assertEquals(1, shown.size)
        assertEquals(today.today, CacheManager.welcomeBackCache.findFirst()!!.showWelcomeLastDay)

        viewModel.handleWelcomeDialog()
        // Only one second is given for a second emission to show up; none is expected, so the wait
        // runs out.
        pumpUntil(1_000) { shown.size > 1 }
        assertEquals(1, shown.size)
    }
}
