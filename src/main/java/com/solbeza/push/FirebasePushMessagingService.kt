package com.solbeza.push

import android.app.PendingIntent
import android.content.Intent
import app.animation.WorkThreadUtils
import app.core.ext.executeOrNull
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
        Logger.logWarn("luckyGold_push" + remoteMessage.d())
        EventReporter.reportByName("push_receive")
        // When this is null, the message is only logged and reported, and no notification is
        // shown.
        val notificationData = remoteMessage.v()
        if (notificationData != null) {
            // A missing id becomes an empty string because PushModel.messageId is non-null.
            val messageId = remoteMessage.t() ?: ""
            val title = notificationData.d()
            val body = notificationData.a()
            val channelId = notificationData.b()
            val pushModel = PushModel(messageId = messageId, body = body, title = title, channelId = channelId)
            val context = SolbezaApplication.getInstance()
            val application = application as SolbezaApplication
            // Every message uses request code 0 and the same Intent. Tapping the notification
            // starts PushClickServer once.
            val intent = PendingIntent.getService(
                context,
                0,
                Intent(application, PushClickServer::class.java),
                PendingIntent.FLAG_ONE_SHOT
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
        // Blank tokens are neither saved nor uploaded.
        if (token.isBlank()) return
        // The token is saved before the blocking upload runs on the work thread, so it is kept
        // even if the upload fails.
        WorkThreadUtils.runOnWorkThread {
            AppPreferences.instance.pushToken = token
            val call = ApiProvider.instance.appServiceApi.uploadPushToken(UploadPushTokenReq(token))
            call.executeOrNull()
        }
    }

}
