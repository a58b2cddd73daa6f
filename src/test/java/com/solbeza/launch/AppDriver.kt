package com.solbeza.launch

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.prefs.AppPreferences
import java.nio.file.Path
import java.nio.file.Paths
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/**
 * Drives the app under Robolectric: runs the main looper while the app's IO threads work, and
 * follows the activities it starts.
 */
object AppDriver {

    /** The stand-in server's home data (tests run from the project root). */
    val homeFile: Path = Paths.get("stubs/standin/server/home.json")

    /** A device for the app: the stand-in server and its address in hostUrl, and an Android id. */
    fun startServer(home: Path = homeFile): StandInServer {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        return StandInServer.start(0, home).also { AppPreferences.hostUrl = it.baseUrl() }
    }

    fun <T : Any> await(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    fun nextStarted(): Intent = await("a started activity") {
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    fun <A : Activity> launch(cls: Class<A>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)): A =
        Robolectric.buildActivity(cls, intent).setup().get()

    @Suppress("UNCHECKED_CAST")
    fun follow(intent: Intent): Activity =
        launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)

    fun awaitDialog(activity: FragmentActivity, cls: Class<out DialogFragment>): DialogFragment =
        await(cls.simpleName) {
            (activity.supportFragmentManager.findFragmentByTag(cls.name) as? DialogFragment)?.takeIf { it.view != null }
        }

    /** Clicks after a pause: the app's fast-click guard drops clicks in its first second of uptime. */
    fun click(view: View?) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
