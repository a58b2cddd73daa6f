/*
 * Checks the Firebase push service. Each incoming message posts a notification whose tap goes
 * through PushClickServer to LaunchMainActivity. A new token is saved in AppPreferences and bound
 * on a server started by app.dialog's startServer.
 */
package com.solbeza.push

import app.dialog.startServer
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import app.prefs.AppPreferences
import com.google.firebase.messaging.RemoteMessage
import com.solbeza.launch.LaunchMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * Builds a RemoteMessage from the raw bundle keys that carry the message id and the
     * notification's title and body.
     */
    private fun push(id: String, title: String) = RemoteMessage(Bundle().apply {
        putString("google.message_id", id)
        putString("gcm.notification.title", title)
        putString("gcm.notification.body", "body of $title")
    })

    @Test
    fun eachPushedNotificationTapBringsTheAppUp() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(FirebasePushMessagingService::class.java)
        service.onMessageReceived(push("m1", "first"))
        service.onMessageReceived(push("m2", "second"))

        // Two distinct message ids give two notifications, checked in posting order.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("first", "second"), posted.map { shadowOf(it).contentTitle.toString() })
        for (notification in posted) {
            // Sending the content intent starts the click service, which Robolectric records
            // instead of running.
            notification.contentIntent.send()
            val click = shadowOf(app).nextStartedService
            assertEquals(PushClickServer::class.java.name, click.component!!.className)
            val server = Robolectric.buildService(PushClickServer::class.java, click).create().get()
            // onHandleIntent is invoked by reflection with the recorded intent, so the click is
            // handled on the test thread.
            PushClickServer::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java)
                .apply { isAccessible = true }.invoke(server, click)
            // Each tap, handled this way, ends in a start of LaunchMainActivity.
            assertEquals(LaunchMainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun newTokenIsSavedAndBoundOnTheServer() {
        val server = startServer()
        try {
            Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "push")
            Robolectric.setupService(FirebasePushMessagingService::class.java).onNewToken("token-1")
            val deadline = System.currentTimeMillis() + 5000
            // The token reaches the server off the test thread, so this loop polls the server's
            // recorded tokens for up to five seconds.
            while (!server.pushTokens.containsValue("token-1") && System.currentTimeMillis() < deadline) Thread.sleep(20)
            // single fails unless exactly one token was bound on the server.
            assertEquals("token-1", server.pushTokens.values.single())
            assertEquals("token-1", AppPreferences.pushToken)
        } finally {
            server.stop()
        }
    }
}
