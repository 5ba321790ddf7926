/*
 * Keeps the latest FCM registration token in memory: fetchToken asks Firebase asynchronously, and
 * the completion handler stores the token and passes it to the caller.
 */
package cylador.galberio.art_messaging

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

object FcmTokenManager {
    /**
     * Stays empty until a fetch succeeds.
     */
    var token: String = ""

    private fun onTokenComplete(onToken: (token: String) -> Unit, task: Task<String>) {
        // On failure the callback is never invoked and the cached token keeps its previous value.
        if (!task.isSuccessful) {
            Log.w("Messaging", "Fetching FCM registration token failed", task.exception)
            return
        }
        // Get new FCM registration token
        val token: String = task.result
        this.token = token
        onToken.invoke(token)
        Log.w("Messaging", token)
    }

    /**
     * 获取token
     * @param onToken
     */
    fun fetchToken(onToken: (token: String) -> Unit) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task -> onTokenComplete(onToken, task) }
    }

    /**
     * 是否启用FCM发送消息的自动初始化
     */
    fun enableAutoInit() {
        // Sets Firebase's flag for initialising messaging automatically.
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
    }
}
