/*
 * Builds low-importance notifications on one shared channel: createNotification only returns the
 * built Notification for the caller to post, while showNotification also posts it under its own
 * id. Both methods register the channel on Android 8.0+ before building, because on those versions
 * a notification whose channel id is not registered is not shown; registering an existing id again
 * does not add a second channel. The title comes from a string resource, and the content intent
 * falls back to an empty Intent when none is passed. The id counter is state held by the object
 * and shared by all callers.
 */
package cylador.galberio.art_upload.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat

import cylador.faceapp.galberio.R

/**
 * 通知栏辅助类
 */
object NotificationHelper {

    private const val channelId: String = "chn-01"
    private const val channelName: String = "Chn Store"
    /**
     * FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take the newest intent's extras,
     * and FLAG_IMMUTABLE is required when targeting Android 12+.
     */
    private const val pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    /**
     * Used and then incremented only by showNotification, so shown notifications get ids 100, 101,
     * 102 and so on, and none replaces an earlier one.
     */
    private var notificationId: Int = 100

    /**
     * 创建通知栏
     */
    fun createNotification(context: Context, contentText: String, intent: Intent?, stringResId: Int): Notification {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        //android 8.0+ notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance shows the notification without sound.
            val importance = NotificationManager.IMPORTANCE_LOW
            val mChannel = NotificationChannel(channelId, channelName, importance).apply {
                enableLights(true)
                lightColor = Color.RED
                enableVibration(true)
                vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            }
            notificationManager.createNotificationChannel(mChannel)
        }

        val currentTimeMillis = System.currentTimeMillis()
        val title = context.getString(stringResId)

        // The ticker joins title and content with one space, so title "Upload" and text "done"
        // give "Upload done".
        val messageString = title + " " + contentText
        val currentIntent = intent ?: Intent()
        // Request code 0 with UPDATE_CURRENT means intents that compare as equal share one
        // PendingIntent, and the latest extras win.
        val pendingIntent = PendingIntent.getActivity(context, 0, currentIntent, pendingIntentFlags)
        // notification builder
        val builder = NotificationCompat.Builder(context, channelId).apply {
            setAutoCancel(true)
            setContentTitle(title)
            setContentIntent(pendingIntent)
            setContentText(contentText)
            setTicker(messageString)
            setWhen(currentTimeMillis)
            setSmallIcon(R.mipmap.art_ic_launcher)
        }

        return builder.build()
    }


    /**
     * 显示通知栏
     */
    fun showNotification(context: Context,messageString:String,intent: Intent?,stringResId: Int) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        //android 8.0+ notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_LOW
            val mChannel = NotificationChannel(channelId, channelName, importance).apply {
                enableLights(true)
                lightColor = Color.RED
                enableVibration(true)
                vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            }
            notificationManager.createNotificationChannel(mChannel)
        }

        val currentTimeMillis = System.currentTimeMillis()
        val title = context.getString(stringResId)
        val tickerText = title + " " + messageString
        val pendingIntent = PendingIntent.getActivity(context, 0, intent ?: Intent(), pendingIntentFlags)
        val builder = NotificationCompat.Builder(context, channelId).apply {
            setAutoCancel(true)
            setContentTitle(title)
            setContentIntent(pendingIntent)
            setContentText(messageString)
            setTicker(tickerText)
            setWhen(currentTimeMillis)
            setSmallIcon(R.mipmap.art_ic_launcher)
        }

        val notification = builder.build()
        // Post-increment: this notification is posted with the current value, and the next call
        // gets the value plus one.
        notificationManager.notify(notificationId++, notification)
    }
}
