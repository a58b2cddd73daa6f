package com.solbeza.launch

import android.os.Looper
import androidx.lifecycle.ViewModelProviders
import app.cache.CacheManager
import app.launch.LoginViewModel
import app.prefs.AppPreferences
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import scratch.lotto.raffle.luckygold.R
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class DebugTmp {
    @Test
    fun debug() {
        val server = StandInServer.start(0, AppDriver.homeFile)
        AppPreferences.hostUrl = server.baseUrl()
        AppDriver.launch(LaunchMainActivity::class.java)
        val login = AppDriver.follow(AppDriver.nextStarted()) as LaunchLoginActivity
        val vm = ViewModelProviders.of(login).get(LoginViewModel::class.java)
        login.findViewById<android.view.View>(R.id.login_guest_btn).performClick()
        for (i in 0 until 60) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            if (i % 10 == 0) System.err.println("DBG loading=${vm.loading.value} progress=${vm.progressLive.value} home=${vm.homeDateLive.value != null} retry=${vm.retryLiveData.value?.value} err=${vm.errorLiveData.value} login=${CacheManager.loginInfoCache.get()} frags=${login.supportFragmentManager.fragments}")
        }
        System.err.println("DBG next=" + shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        server.stop()
    }
}
