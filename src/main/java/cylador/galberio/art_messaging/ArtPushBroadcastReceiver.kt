/*
 * Handles taps on push notifications by turning the message type carried in the broadcast into an
 * ArtGoTabEvent on the default EventBus.
 */
package cylador.galberio.art_messaging

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import org.greenrobot.eventbus.EventBus

class ArtPushBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        Log.d("Messaging", "click messageId:${intent.extras?.getString("messageId")} message:${intent.getStringExtra("message")}")
        // A missing or non-Int extra becomes -1, which posts nothing.
        val type = intent.extras?.get("type") as? Int ?: -1
        if (type >= 0) {
            EventBus.getDefault().post(ArtGoTabEvent(type))
        }
    }
}
