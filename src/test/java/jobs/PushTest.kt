/*
 * Follows a push from delivery to the tab switch. A RemoteMessage is built as FCM hands it over
 * and passed straight to the messaging service. The shadow notification manager is then polled for
 * the posted notification. Its content intent is inspected without being sent, then sent, and
 * Main's pager must move from page 0 to page 1. The second test waits for Main's
 * POST_NOTIFICATIONS request, grants it, replays the result callback by hand, and waits for a
 * Messaging log line about the token.
 */
package jobs

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.messaging.RemoteMessage
import cylador.faceapp.galberio.R
import cylador.galberio.art_messaging.ArtFireBaseMessagingService
import cylador.galberio.art_messaging.ArtPushBroadcastReceiver
import cylador.galberio.galberio.ArtMainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import support.Host

/** Job 22: Main asks to notify and fetches the token; a push is shown as a notification, and tapping it switches Main to its tab. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun pushNotificationTapSwitchesMainToItsTab() {
        Host.backend()
        val main = Host.start<ArtMainActivity>()
        val pager = main.findViewById<ViewPager2>(R.id.mainPager)!!
        // Main must open on the first page, so a later move to page 1 can only come from the tap.
        assertEquals(0, pager.currentItem)

        // A notification message as FCM hands it over, with the tab in its data.
        val message = RemoteMessage(Bundle().apply {
            putString("google.message_id", "m-1")
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", "Your video is ready")
            putString("gcm.notification.body", "Tap to see it")
            // The tab travels as the string "2" in the data. The tap intent must carry it as the
            // int extra 2, and Main then ends on page index 1.
            putString("type", "2")
        })
        // The service is built and created through Robolectric and onMessageReceived is called
        // directly, so no Firebase delivery takes part.
        Robolectric.buildService(ArtFireBaseMessagingService::class.java).create().get().onMessageReceived(message)

        val manager = shadowOf(Host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(Host.runUntil { manager.allNotifications.isNotEmpty() })
        // single() fails if the message posted more than one notification.
        val notification = manager.allNotifications.single()
        assertEquals("1", notification.channelId)
        // Pushes while the app is in the background go to the manifest's channel: the same one.
        val meta = Host.app.packageManager.getApplicationInfo(Host.app.packageName, PackageManager.GET_META_DATA).metaData
        assertEquals("1", meta.getString("com.google.firebase.messaging.default_notification_channel_id"))
        // The shadow of the PendingIntent shows whether it is a broadcast and what intent it
        // holds, without sending it.
        val tap = shadowOf(notification.contentIntent)
        assertTrue(tap.isBroadcast)
        assertEquals(ArtPushBroadcastReceiver::class.java.name, tap.savedIntent.component?.className)
        assertEquals(2, tap.savedIntent.getIntExtra("type", -1))

        // Sending the pending intent delivers the broadcast to ArtPushBroadcastReceiver. The pager
        // switch that follows gets a five-second budget.
        notification.contentIntent.send()
        assertTrue(Host.runUntil(5_000) { pager.currentItem == 1 })
    }

    @Test
    fun mainAsksToNotifyThenFetchesTheToken() {
        Host.backend()
        val main = Host.start<ArtMainActivity>()
        // Main asks for the permission only after it has started, so the request is polled for
        // rather than read at once.
        assertTrue(Host.runUntil { shadowOf(main).lastRequestedPermission != null })
        val request = shadowOf(main).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions)

        // The grant goes into the shadow application first, so any permission check made during
        // the callback already sees it granted.
        shadowOf(Host.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Robolectric does not answer permission requests, so the result callback is called here
        // with the same request code and a granted result.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Without Google services here the token call fails, and FcmTokenManager says so.
        assertTrue(Host.runUntil { ShadowLog.getLogsForTag("Messaging").any { it.msg.contains("token") } })
    }
}
