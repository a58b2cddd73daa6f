package com.solbeza.launch

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Drives the app under Robolectric: runs the main looper while the app's IO threads work, and
 * follows the activities it starts.
 */
object AppDriver {

    /** The stand-in server's home data, from the project root or from the build directory. */
    val homeFile: Path = listOf("stubs", "../stubs").map { Paths.get(it, "standin/server/home.json") }.first { Files.exists(it) }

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

    fun click(view: View?) {
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
