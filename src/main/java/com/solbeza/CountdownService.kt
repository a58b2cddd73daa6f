package com.solbeza

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.LiveData
import java.util.Locale

/**
 * A countdown that posts its text ("HH:mm:ss") every second on the main thread. The last value it
 * posts is "00:00:00", with [isCompleted] already true.
 */
class CountdownService : LiveData<String>() {

    private val handler = Handler(Looper.getMainLooper())
    private var endTime = 0L

    var isCompleted = false
        private set

    private val tick = object : Runnable {
        override fun run() {
            val left = leftMillis()
            isCompleted = left <= 0
            value = getCountdownText()
            if (!isCompleted) handler.postDelayed(this, (left - 1) % 1000 + 1)
        }
    }

    /** Starts counting down [leftTime] milliseconds from now. */
    fun setTodayLeftTime(leftTime: Long) {
        endTime = SystemClock.elapsedRealtime() + leftTime
        isCompleted = false
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    fun setLottoRemainingTime(leftTime: Long) = setTodayLeftTime(leftTime)

    fun getCountdownText(): String {
        val seconds = (leftMillis() + 999) / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    private fun leftMillis() = maxOf(0L, endTime - SystemClock.elapsedRealtime())
}
