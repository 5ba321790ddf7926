/*
 * Firebase.remoteConfig returns the FirebaseRemoteConfig singleton; configure wraps that instance
 * in a RemoteConfigBuilder and runs the init block against it.
 */
package firebase.remoteconfig.ktx

import com.google.firebase.Firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val Firebase.remoteConfig
    get() = FirebaseRemoteConfig.getInstance()

@Deprecated(message = "Migrate to use the KTX API from the main module: https://firebase.google.com/docs/android/kotlin-migration.", replaceWith = ReplaceWith(""))
inline fun FirebaseRemoteConfig.configure(init: RemoteConfigBuilder.() -> Unit) {
    init(RemoteConfigBuilder(this))
}
