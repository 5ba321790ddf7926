/*
 * Turns incoming Firebase Cloud Messaging pushes that carry a notification payload into a system
 * notification. onMessageReceived first loads the payload's image URL as a bitmap through Glide.
 * Both the success and the failure callbacks hand control to dispatchNotification, the failure one
 * with a null bitmap, so a broken image still yields a notification. dispatchNotification creates
 * the channel on Android O and later, and wraps the message id, body and numeric type into a
 * broadcast for ArtPushBroadcastReceiver. It then posts the notification under one fixed id.
 */
package cylador.galberio.art_messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.galberio.module_framework.ext.withIo
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import cylador.faceapp.galberio.R

class ArtFireBaseMessagingService : FirebaseMessagingService() {
    companion object {
        /**
         * Every notification is posted under this single id, so a new push replaces the one
         * already shown instead of stacking beside it.
         */
        const val NOTIFICATION_ID = 1
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.d("Messaging", "Refreshed token: ${message.data}")
        // Data-only messages have no notification part and produce nothing here.
        message.notification?.let { notification ->
            Log.d("Messaging", "notification: title:${notification.title}  body:${notification.body} imageUrl:${notification.imageUrl}")
            Glide.with(this)
                .asBitmap()
                .load(notification.imageUrl)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        kotlin.runCatching {
                            dispatchNotification(message, notification, null)
                        }
                        // Returning true tells Glide the listener has handled the result, so the
                        // target is not also notified.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        kotlin.runCatching {
                            dispatchNotification(message, notification, resource)
                        }
                        return true
                    }
                }).submit()
        }
    }

    /**
     * Only logs the new token; nothing here stores it.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("Messaging", "Refreshed token: $token")
    }

    private fun dispatchNotification(message: RemoteMessage, notification: RemoteMessage.Notification, bitmap: Bitmap?) {
        MainScope().launch {
            withIo {
                val notificationManager: NotificationManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val name: CharSequence = getString(R.string.default_notification_channel_id)
                    val description = getString(R.string.default_notification_channel_id)
                    val importance = NotificationManager.IMPORTANCE_HIGH
                    // Channel id "1" must match the id given to the builder below, since on
                    // Android O and later a notification aimed at a channel that was never created
                    // is not shown.
                    val channel = NotificationChannel("1", name, importance)
                    channel.description = description
                    notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.createNotificationChannel(channel)
                } else {
                    notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                }

                // Missing or non-numeric values fall back to -1, so "3" gives 3 while "abc" or no
                // key gives -1; the receiver acts only on values of 0 or more.
                val type = message.data["type"]?.toIntOrNull() ?: -1

                val intent = Intent(this@ArtFireBaseMessagingService, ArtPushBroadcastReceiver::class.java)
                intent.putExtra("messageId", message.messageId)
                intent.putExtra("message", notification.body)
                intent.putExtra("type", type)
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and overwrites
                // its extras with the latest message; FLAG_IMMUTABLE is required when targeting
                // Android 12 and later.
                val contentIntent = PendingIntent.getBroadcast(this@ArtFireBaseMessagingService, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                val style = NotificationCompat.BigPictureStyle().bigPicture(bitmap)
                // Keeping the image visible in the collapsed view is only requested on Android 12
                // (S) and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    style.showBigPictureWhenCollapsed(true)
                }
                // Auto-cancel removes the notification once it is tapped, and the tap fires the
                // broadcast built above.
                val notificationBuilder = NotificationCompat.Builder(this@ArtFireBaseMessagingService, "1")
                    .setSmallIcon(R.mipmap.art_ic_launcher)
                    .setContentTitle(notification.title)
                    .setContentText(notification.body)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true)
                    .setStyle(style)
                notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
            }
        }
    }

}
