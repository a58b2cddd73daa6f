/*
 * Drives the app's main screen inside Robolectric the way the launch screen reaches it, and gives
 * tests ways to look at and poke it. Building the kit starts the local server; launch then logs in
 * against it, caches the login, loads home data, starts MainActivity through SplashActivity and
 * lets it settle. The list, navigation and fragment helpers read the live activity, while pump and
 * pumpUntil advance the paused main looper, which posted work and animations wait on. Call stop
 * after each test to shut the server down.
 */
package app.brinefen

import app.dialog.startServer
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ad.AdManager2
import app.cache.CacheManager
import app.ext.executeOrThrowBaseRes
import app.launch.LoginViewModel
import app.network2.ApiProvider
import app.ui.base.SplashActivity
import app.util.DailyPlayTracker
import com.solbeza.SolbezaApplication
import com.solbeza.main.GameItemScratcheModel
import com.solbeza.main.MainActivity
import com.solbeza.model.AdItemConfig
import com.solbeza.model.LoginReq
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import scratch.lotto.raffle.luckygold.R
import standin.server.StandInServer

/** The main screen as the launch screen opens it: stand-in server, login, home data, MainActivity. */
class MainScreenKit {
    /**
     * Started as soon as the kit is built, and startServer points the app's host URL at it, so it
     * is in place before any call.
     */
    val server: StandInServer = startServer()
    /**
     * A getter, so ApiProvider is asked again on every use instead of the value being held.
     */
    val api get() = ApiProvider.getAppServiceApi()

    /** Logs in, loads home data (the day's check-in marked done), then opens the main screen; with ads, one rewarded network fills. */
    fun launch(ads: Boolean = false, beforeHome: () -> Unit = {}): MainActivity {
        SolbezaApplication.instance.isAppKilled = false
        // The login below sends the same device id that is written as ANDROID_ID here.
        Settings.Secure.putString(SolbezaApplication.instance.contentResolver, Settings.Secure.ANDROID_ID, "games")
        CacheManager.loginInfoCache.save(api.login(LoginReq(deviceId = "games")).executeOrThrowBaseRes())
        beforeHome()
        val home = LoginViewModel.requestHomeData()
        DailyPlayTracker.markCheckedIn(home.today)
        AdManager2.setAdConfigs(if (ads) listOf(AdItemConfig(platform = "facebook", placementId = "fb")) else emptyList())
        val launcher = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        MainActivity.start(launcher, home)
        // Under Robolectric, MainActivity.start only records the intent; it is taken from the
        // shadow here and used to build the real activity.
        val intent = shadowOf(launcher).nextStartedActivity
        // The 1500 ms pump lets the first screen's posted work run before the test gets the
        // activity.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { pump(1500) }
    }

    fun destination(act: MainActivity) =
        Navigation.findNavController(act, R.id.main_host_fragment).currentDestination?.id

    fun <T : Fragment> screen(act: MainActivity): T {
        val host = act.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment
        @Suppress("UNCHECKED_CAST")
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    fun list(act: MainActivity): RecyclerView = act.findViewById(R.id.main_recycleview)

    /**
     * Names of the scratch cards in list order; every other kind of row is dropped.
     */
    fun scratchCards(act: MainActivity) =
        (list(act).adapter as GameItemAdapter).items.filterIsInstance<GameItemScratcheModel>().map { it.scratcheModel.name }

    /** Taps the first list item that matches, as a player would. */
    fun tap(act: MainActivity, match: (CountSource) -> Boolean) {
        val rv = list(act)
        // indexOfFirst gives -1 when nothing matches, so the caller must pass a match that exists
        // in the list.
        val position = (rv.adapter as GameItemAdapter).items.indexOfFirst(match)
        // Scrolling first makes sure the row is laid out, since only laid-out rows have a view
        // holder to click.
        rv.scrollToPosition(position)
        pump(300)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        pump(1100)
    }

    /** Runs the main looper for [ms] of its time, in 100 ms steps. */
    fun pump(ms: Long) = repeat((ms / 100).toInt()) {
        // The count is whole steps: 250 ms runs two steps, 200 ms of looper time, and anything
        // under 100 ms runs none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The short real sleep lets work on other threads, such as network calls, move on between
        // steps.
        Thread.sleep(5)
    }

    /** Runs the main looper until [done] holds or [timeoutMs] of real time have passed. */
    fun pumpUntil(timeoutMs: Long = 20_000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        // Each round runs a single 100 ms step, so the condition is checked after every step of
        // looper time.
        while (!done() && System.currentTimeMillis() < deadline) pump(100)
        // done is checked once more so a condition met on the last step still counts.
        return done()
    }

    /**
     * Depth-first search of the view tree that returns the first view of the type, root included,
     * or null.
     */
    fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        return null
    }

    fun stop() = server.stop()
}
