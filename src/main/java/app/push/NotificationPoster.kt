/*
 * Posts notifications on one app channel and cancels them. Constructing the object registers the
 * channel, so an instance has to exist before any notify call through it. Creating a channel again
 * with the same id does not add a second channel.
 */
package app.push

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import jp.co.dorbedor.rakurakuseisan.R
import java.security.SecureRandom

/**
 * 通知チャンネルと通知の表示
 *
 * The app's notification channel is created with this object.
 */
class NotificationPoster(private val context: Context) : NotificationSink {

    private val notificationManager = NotificationManagerCompat.from(context)

    init {
        notificationManager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.getString(R.string.notification_channel_name))
                .build()
        )
    }

    override fun getChannelId(): String = CHANNEL_ID

    /** Posts under the tag: a later notification with the same tag replaces it. */
    override fun postNotification(str: String, notification: Notification) {
        // Every tagged notification uses id 0, so the tag alone tells them apart.
        notificationManager.notify(str, 0, notification)
    }

    override fun cancelAll() {
        notificationManager.cancelAll()
    }

    /** Each notification gets its own id, so earlier ones stay. */
    override fun showNotification(notification: Notification) {
        // The random id is not kept, so these notifications can be removed only by cancelAll or by
        // the user.
        notificationManager.notify(SecureRandom().nextInt(), notification)
    }

    private companion object {
        const val CHANNEL_ID = "notification"
    }
}
