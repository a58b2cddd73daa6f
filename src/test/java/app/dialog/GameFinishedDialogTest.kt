/*
 * Tests GameFinishedDialog's settlement against the local server. settle builds a scratch result
 * for the cached day, shows the dialog and waits until DialogTestHost hears of success or error;
 * the tests then compare the cached balance with what the server reports. A normal settlement
 * caches the balance the server returns, while an onlyLocal one raises the cached balance and
 * leaves the server at zero.
 */
package app.dialog

import app.cache.CacheManager
import app.ext.executeOrThrowBaseRes
import app.network2.ApiProvider
import com.solbeza.model.NodelInfo
import com.solbeza.model.UpdateGameValueInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class GameFinishedDialogTest {
    private lateinit var server: StandInServer
    private val host by lazy { Robolectric.buildActivity(DialogTestHost::class.java).setup().get() }

    @Before
    fun setUp() {
        server = startServer()
        loginAndCache()
        CacheManager.todayCache.save(ApiProvider.getAppServiceApi().getHomeDateTime().executeOrThrowBaseRes())
    }

    @After
    fun tearDown() = server.stop()

    private fun settle(income: NodelInfo, requestCode: Int, onlyLocal: Boolean = false) {
        val today = CacheManager.todayCache.findFirst()!!
        // The timestamp and date come from the day cached in setUp, so settle must run after it.
        val info = UpdateGameValueInfo("scratch", NodelInfo(), income, today.timestamp, today.today,
            System.currentTimeMillis(), "1", false)
        GameFinishedDialog.newInstance(info, requestCode, onlyLocal).show(host.supportFragmentManager, null)
        pumpUntil { host.finished.isNotEmpty() || host.errors.isNotEmpty() }
    }

    @Test
    fun settlementCachesTheBalanceTheServerReturns() {
        settle(NodelInfo(unit = "cash", number = 20), 7)
        assertEquals(listOf(7), host.finished)
        assertEquals(20L, CacheManager.loginInfoCache.findFirst()!!.cash)
        assertEquals(20L, ApiProvider.getAppServiceApi().getUserInfo().executeOrThrowBaseRes().cash)
    }

    @Test
    fun localSettlementAddsToTheCacheWithoutTheServer() {
        settle(NodelInfo(unit = "token", number = 30), 1001, onlyLocal = true)
        assertEquals(30L, CacheManager.loginInfoCache.findFirst()!!.token)
        // The server's count stays at 0, so the 30 tokens exist only in the cache.
        assertEquals(0L, ApiProvider.getAppServiceApi().getUserInfo().executeOrThrowBaseRes().token)
    }
}
