/*
 * Turns a push message into a high-importance notification that cancels itself when tapped. On
 * Android O and later, the channel is created with the app name before the notification is posted.
 */
package app.core.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.solbeza.SolbezaApplication
import com.solbeza.push.PushModel
import scratch.lotto.raffle.luckygold.R
import java.util.concurrent.atomic.AtomicInteger

/**
 * Posts a push message as a notification in its channel (or the default one); a tap sends pendingIntent.
 */
object NotificationHelper {

    private const val defaultChannelId = "luckyGold_push"

    private val nextId = AtomicInteger()

    fun showNotification(pushModel: PushModel, pendingIntent: PendingIntent) {
        val context = SolbezaApplication.instance
        // A null, empty or blank channelId falls back to the default channel.
        val channelId = pushModel.channelId.takeUnless { it.isNullOrBlank() } ?: defaultChannelId
        val manager = NotificationManagerCompat.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.app_name)
            manager.createNotificationChannel(NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH))
        }
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_push_notification)
            .setContentTitle(pushModel.title)
            .setContentText(pushModel.body)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        // Each post takes a fresh id from the counter, starting at 1, so a later push appears
        // beside earlier ones instead of replacing them.
        manager.notify(nextId.incrementAndGet(), notification)
    }
}
