package cylador.galberio.art_upload.service

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * Starts [StoreControlService], handing it the foreground notification set before.
 */
object UploadServiceManager {
    private var notification: Notification? = null
    private var notificationId = 0

    fun getInstance() = this

    fun setForegroundNotification(notification: Notification, id: Int) {
        this.notification = notification
        notificationId = id
    }

    /**
     * With a notification on O and later the service is started as a foreground service (it calls
     * startForeground at once); otherwise as a plain one.
     */
    fun startService(context: Context) {
        val intent = Intent(context, StoreControlService::class.java)
            .putExtra(StoreControlService.getNotificationKey(), notification)
            .putExtra(StoreControlService.getNotificationIdKey(), notificationId)
        if (notification != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }
}
