/*
 * Drives the leaderboard screen against a StandInServer. player() logs devices in through the real
 * API and books earnings for today, openBoard() starts LeaderboardActivity, and pump() lets its
 * background requests and main-thread work settle before the views are read. Each player() call
 * replaces the cached login, so the last device logged in is the one viewing the board. The tests
 * read the adapters' items, the bound row views and the page view model's own-rank data.
 */
package app.leaderboard

import app.dialog.startServer
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.animation.BindingViewHolder
import app.cache.CacheManager
import app.ext.executeOrThrowBaseRes
import app.launch.LoginViewModel
import app.network2.ApiProvider
import app.setting.LeaderboardAdapter
import app.setting.LeaderboardPageViewModel
import app.ui.binding.ItemLeaderboardBinding
import com.solbeza.SolbezaApplication
import com.solbeza.model.CommonParam
import com.solbeza.model.LoginInfo
import com.solbeza.model.LoginReq
import com.solbeza.model.NodelInfo
import com.solbeza.model.RedeemRequestReq
import com.solbeza.model.UpdateGameValueInfo
import com.solbeza.model.UpdateGameValueReq
import com.solbeza.setting.LeaderboardActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import scratch.lotto.raffle.luckygold.R
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class LeaderboardTest {
    private lateinit var server: StandInServer
    private val api get() = ApiProvider.getAppServiceApi()

    @Before
    fun setUp() {
        server = startServer()
        // Cleared so the activity opens directly instead of restarting the app from the launch
        // screen.
        SolbezaApplication.instance.isAppKilled = false
        // Gives the device a fixed ANDROID_ID for this test class.
        Settings.Secure.putString(SolbezaApplication.instance.contentResolver, Settings.Secure.ANDROID_ID, "leaderboard")
    }

    @After
    fun tearDown() = server.stop()

    /** Logs [device] in (caching it, so later requests are its own) and earns [income] today. */
    private fun player(device: String, income: NodelInfo? = null): LoginInfo {
        // Saving the login makes it the account that later requests act for, which is why the
        // order of player() calls matters.
        val info = api.login(LoginReq(deviceId = device)).executeOrThrowBaseRes().also { CacheManager.loginInfoCache.save(it) }
        // Loads home data; the todayCache read below expects a record afterwards, hence the
        // non-null assertion.
        LoginViewModel.requestHomeData()
        if (income != null) {
            val today = CacheManager.todayCache.findFirst()!!
            // Books the income as the reward of a scratch action stamped with the server's current
            // day, so it counts toward today's board.
            api.addAction(UpdateGameValueReq(UpdateGameValueInfo("scratch", NodelInfo(), income, today.timestamp,
                today.today, System.currentTimeMillis(), "1", false))).executeOrThrowBaseRes()
        }
        return info
    }

    private fun openBoard(): LeaderboardActivity =
        Robolectric.buildActivity(LeaderboardActivity::class.java).setup().get().also { pump() }

    /**
     * Each of the 30 rounds runs 100 ms of looper time and then sleeps 10 ms of real time, giving
     * worker threads about 300 ms to deliver their responses.
     */
    private fun pump() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    @Test
    fun todayBoardListsTheServersUsersWithRankNameAndTokensAndLeavesTheUnrankedUserWithoutRank() {
        val ann = player("ann", NodelInfo(unit = "token", number = 500))
        val bob = player("bob", NodelInfo(unit = "token", number = 200))
        // Logged in last, so the board is viewed as this player, who earned nothing.
        player("me")
        val act = openBoard()
        val list = act.findViewById<RecyclerView>(R.id.leader_recycleview)
        val rows = (list.adapter as LeaderboardAdapter).items
        // Ann's 500 ranks above Bob's 200, and the viewer with no income is not listed.
        assertEquals(listOf(ann.name, bob.name), rows.map { it.name })
        assertEquals("1", rows[0].rankText)
        // Reads the first two bound rows; mboundView4 and mboundView5 carry the name and the token
        // count, as the assertion below lays out.
        val shown = (0..1).map { (list.findViewHolderForAdapterPosition(it) as BindingViewHolder<*>).binding as ItemLeaderboardBinding }
        assertEquals(listOf("1", ann.name, "500", "2", bob.name, "200"),
            shown.flatMap { listOf(it.rankText.text, it.mboundView4.text, it.mboundView5.text).map(CharSequence::toString) })

        // The today page is a child fragment of one of the activity's fragments, so both levels
        // are flattened.
        val today = act.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<TodayLeaderboardFragment>().single()
        val self = ViewModelProviders.of(today).get(LeaderboardPageViewModel::class.java).getUserRankLiveData().value!!
        // A user without a rank gets an empty rank text.
        assertEquals("", self.rankText)
    }

    @Test
    fun recentWinnersListTheServersWinnersWithWhatTheyRedeemed() {
        val ann = player("ann", NodelInfo(unit = "cash", number = 500))
        api.addRedeemRequest(RedeemRequestReq("cash", "PayPal $5", 1, "Ann", "Town", "ann@pay.example", CommonParam())).execute()
        val bob = player("bob", NodelInfo(unit = "token", number = 95000))
        api.addRedeemRequest(RedeemRequestReq("gift_card", "Gift card $10", 2, "bob@mail.example", "{}", null, CommonParam())).execute()
        val act = openBoard()
        // Page 1 holds the recent winners list, and pump() runs again so its request completes.
        act.findViewById<ViewPager>(R.id.leaderboard_view_pager).currentItem = 1
        pump()
        val list = act.findViewById<RecyclerView>(R.id.winner_recycleview)
        // Bob's later redemption is listed first, and each row carries the rewardCash the server
        // recorded for what was redeemed.
        assertEquals(listOf(bob.name to 1000L, ann.name to 500L), (list.adapter as RecentWinnersAdapter).items.map { it.name to it.rewardCash })
        assertEquals("Recent winners", act.findViewById<TextView>(R.id.winner_title_tv).text.toString())
    }
}
