/*
 * Firebase.messaging returns the FirebaseMessaging singleton; buildMessage creates a
 * RemoteMessage.Builder for the given destination, applies the init block to it, then builds the
 * message.
 */
package firebase.messaging.ktx

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage

import com.google.firebase.Firebase

/**
 * Returns the instance of the [FirebaseMessaging] service.
 */
val Firebase.messaging
    get() = FirebaseMessaging.getInstance()

@Deprecated(message = "Migrate to use the KTX API from the main module: https://firebase.google.com/docs/android/kotlin-migration.", replaceWith = ReplaceWith(""))
inline fun buildMessage(to: String, init: RemoteMessage.Builder.() -> Unit) =
    RemoteMessage.Builder(to).apply(init).build()
