package jobs

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.messaging.RemoteMessage
import cylador.faceapp.galberio.R
import cylador.galberio.art_messaging.ArtFireBaseMessagingService
import cylador.galberio.art_messaging.ArtPushBroadcastReceiver
import cylador.galberio.galberio.ArtMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.Host

/** Job 22: a push is shown as a notification; tapping it switches the main screen to the push's tab. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun pushNotificationTapSwitchesMainToItsTab() {
        Host.backend()
        val main = Host.start<ArtMainActivity>()
        val pager = main.findViewById<ViewPager2>(R.id.mainPager)!!
        assertEquals(0, pager.currentItem)

        // A notification message as FCM hands it over, with the tab in its data.
        val message = RemoteMessage(Bundle().apply {
            putString("google.message_id", "m-1")
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", "Your video is ready")
            putString("gcm.notification.body", "Tap to see it")
            putString("type", "2")
        })
        Robolectric.buildService(ArtFireBaseMessagingService::class.java).create().get().onMessageReceived(message)

        val manager = shadowOf(Host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(Host.runUntil { manager.allNotifications.isNotEmpty() })
        val notification = manager.allNotifications.single()
        assertEquals("1", notification.channelId)
        val tap = shadowOf(notification.contentIntent)
        assertTrue(tap.isBroadcast)
        assertEquals(ArtPushBroadcastReceiver::class.java.name, tap.savedIntent.component?.className)
        assertEquals(2, tap.savedIntent.getIntExtra("type", -1))

        notification.contentIntent.send()
        assertTrue(Host.runUntil(5_000) { pager.currentItem == 1 })
    }
}
