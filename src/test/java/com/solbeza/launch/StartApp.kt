package com.solbeza.launch

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.solbeza.launch.AppDriver.click
import com.solbeza.launch.AppDriver.follow
import com.solbeza.launch.AppDriver.launch
import com.solbeza.launch.AppDriver.nextStarted
import com.solbeza.main.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import scratch.lotto.raffle.luckygold.R

/**
 * The start command (not a test; run it with -Dtest=StartApp): starts the stand-in server, points
 * hostUrl at it and launches the launcher under Robolectric, logging in as a guest when asked.
 * Prints each activity reached and saves a PNG of the last screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val server = AppDriver.startServer()
        println("Stand-in server at ${server.baseUrl()}")
        try {
            var activity: Activity = launch(LaunchMainActivity::class.java)
            println("Reached ${activity.javaClass.name}")
            while (activity !is MainActivity) {
                if (activity is LaunchLoginActivity) {
                    println("Logging in as a guest")
                    click(activity.findViewById(R.id.login_guest_btn))
                }
                activity = follow(nextStarted())
                println("Reached ${activity.javaClass.name}")
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            val screen = activity.window.decorView
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(bitmap))
            val file = File(System.getProperty("start.png", "target/start-screen.png")).absoluteFile.apply { parentFile.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen saved to $file")
        } finally {
            server.stop()
        }
    }
}
