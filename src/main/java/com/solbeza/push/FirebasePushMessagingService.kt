/*
 * Handles Firebase Cloud Messaging callbacks for the app. A message that carries a notification
 * payload is copied into a PushModel and handed to NotificationHelper with a PendingIntent that
 * starts PushClickServer. A message without one is only logged and reported as push_receive. A
 * refreshed, non-blank token is saved to AppPreferences and then sent to the server through
 * bindPushToken on a work thread.
 */
package com.solbeza.push

import android.app.PendingIntent
import android.content.Intent
import app.animation.WorkThreadUtils
import app.ext.executeOrNull
import app.log.Logger
import app.network2.ApiProvider
import app.core.notification.NotificationHelper
import app.prefs.AppPreferences
import analytics.report.EventReporter
import com.solbeza.SolbezaApplication
import com.solbeza.model.UploadPushTokenReq
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebasePushMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.logWarn("luckyGold_push" + remoteMessage.data)
        EventReporter.reportByName("push_receive")
        val notificationData = remoteMessage.notification
        if (notificationData != null) {
            // PushModel needs a non-null messageId, so a missing id falls back to empty. The same
            // value also seeds the PendingIntent request code below.
            val messageId = remoteMessage.messageId ?: ""
            val title = notificationData.title
            val body = notificationData.body
            val channelId = notificationData.channelId
            val pushModel = PushModel(messageId = messageId, body = body, title = title, channelId = channelId)
            val context = SolbezaApplication.instance
            val application = application as SolbezaApplication
            // Each message gets its own request code, so every notification keeps its own tap.
            val intent = PendingIntent.getService(
                context,
                messageId.hashCode(),
                Intent(application, PushClickServer::class.java),
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
            NotificationHelper.showNotification(pushModel = pushModel, pendingIntent = intent)
        }
    }

    override fun onSendError(msgId: String, exception: Exception) {
        super.onSendError(msgId, exception)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.logWarn("luckyGold_push", "Refreshed token: $token")
        // Blank tokens are logged but neither stored nor uploaded.
        if (token.isBlank()) return
        // The token is saved before the network call, so the local copy stays whatever the upload
        // does. The call's result is not checked.
        WorkThreadUtils.runOnWorkThreadLock {
            AppPreferences.pushToken = token
            val call = ApiProvider.getAppServiceApi().bindPushToken(UploadPushTokenReq(token))
            call.executeOrNull()
        }
    }

}
