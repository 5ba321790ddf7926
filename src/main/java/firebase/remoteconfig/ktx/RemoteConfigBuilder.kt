package firebase.remoteconfig.ktx

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Receiver of the [configure] block, bound to the instance being configured.
 */
class RemoteConfigBuilder(private val remoteConfig: FirebaseRemoteConfig)
