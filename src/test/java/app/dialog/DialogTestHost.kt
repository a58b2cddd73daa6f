package app.dialog

import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import app.cache.CacheManager
import app.ext.executeOrThrowBaseRes
import app.network2.ApiProvider
import app.prefs.AppPreferences
import com.solbeza.SolbezaApplication
import com.solbeza.model.LoginInfo
import com.solbeza.model.LoginReq
import com.solbeza.model.UpdateGameValueInfo
import java.nio.file.Paths
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import scratch.lotto.raffle.luckygold.R
import standin.server.StandInServer

/** The activity the dialogs report to, as the game screens do. */
class DialogTestHost : AppCompatActivity(), GameFinishedDialog.OnGameFinishedListener,
    CheckInDialog.CheckInDialogListener {
    val finished = mutableListOf<Int>()
    val errors = mutableListOf<Exception?>()
    var checkIns = 0

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onGameFinished(requestCode: Int, updateGameValueInfo: UpdateGameValueInfo) {
        finished += requestCode
    }

    override fun onGameFinishedError(requestCode: Int, error: Exception?) {
        errors += error
    }

    override fun onCheckInFinished() {
        checkIns++
    }
}

/** Starts the stand-in server on a free loopback port and points the app at it. */
fun startServer(): StandInServer =
    StandInServer.start(0, Paths.get("stubs/standin/server/home.json"))
        .also { AppPreferences.hostUrl = it.baseUrl() }

/** Logs a device in through the app's API and caches the login as the launch screen does. */
fun loginAndCache(device: String = "device-dialogs"): LoginInfo {
    Settings.Secure.putString(SolbezaApplication.instance.contentResolver, Settings.Secure.ANDROID_ID, device)
    return ApiProvider.getAppServiceApi().login(LoginReq(deviceId = device)).executeOrThrowBaseRes()
        .also { CacheManager.loginInfoCache.save(it) }
}

/** Runs the main looper in 100 ms steps (animations included) until [done] holds or the time is up. */
fun pumpUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}
