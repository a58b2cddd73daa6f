/*
 * Runs when a push notification's PendingIntent fires and brings the app forward. On Android O and
 * later, onCreate first makes it a foreground service, using a high-importance channel and an
 * empty notification. onHandleIntent then reports push_click and picks an action from
 * ProcessLifecycleObserver. With no top task it launches LaunchMainActivity, a paused app has its
 * task moved to the front, and a resumed app is left alone.
 */
package com.solbeza.push

import android.annotation.TargetApi
import android.app.ActivityManager
import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import app.log.Logger
import analytics.report.EventReporter
import com.solbeza.SolbezaApplication
import com.solbeza.ProcessLifecycleObserver
import com.solbeza.launch.LaunchMainActivity

class PushClickServer: IntentService("pushClickServer") {
    /**
     * NotificationChannel and the channel-aware Notification.Builder need API 26, and onCreate
     * only calls this behind that SDK check.
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun startForegroundNotification() {
        val channelId = "pushChannelId"
        val channelName = "pushClick"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val notificationChannel = NotificationChannel(channelId, channelName, importance)
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        if (manager != null) {
            manager.createNotificationChannel(notificationChannel)
            // startForeground rejects an id of 0, so any non-zero id works here. If no
            // NotificationManager is returned, the service does not go foreground.
            startForeground(Int.MIN_VALUE, Notification.Builder(this, channelId).build())
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Any failure while going foreground is printed and swallowed, so the click is still
            // handled.
            try {
                startForegroundNotification()
            } catch (exp: Exception) {
                exp.printStackTrace()
            }
        }

    }

    /**
     * IntentService calls this on its worker thread, one intent at a time. A null intent returns
     * before the click is reported.
     */
    override fun onHandleIntent(intent: Intent?) {
        Logger.logNotice("luckyGold_push", "PushClickReceiver->onReceive，进入")
        if (intent == null) return
        EventReporter.reportByName("push_click")
        val taskId = ProcessLifecycleObserver.topTaskId
        // A negative topTaskId means no task is recorded, so the launch activity is started
        // instead of an existing task being reused.
        if (taskId < 0) {
            //app不在前台，启动app转入前台
            val application = application as SolbezaApplication
            application.startActivityByClass(clazz = LaunchMainActivity::class.java)
        } else {
            if (ProcessLifecycleObserver.isPaused) {
                //app在后台
                val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                // MOVE_TASK_NO_USER_ACTION brings the existing task forward without marking the
                // move as one the user asked for.
                activityManager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_NO_USER_ACTION)
            } else {
                Logger.logWarn("luckyGold_push", "app已经在前台了，忽略操作")
            }
        }
    }
}
