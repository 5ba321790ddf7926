package firebase.remoteconfig.ktx

import yc.b_2

import ob.j_2

val b_2.remoteConfig
    get() = j_2.e()

@Deprecated(message = "Migrate to use the KTX API from the main module: https://firebase.google.com/docs/android/kotlin-migration.", replaceWith = ReplaceWith(""))
inline fun j_2.configure(init: RemoteConfigBuilder.() -> Unit) {
    // The builder wraps this instance, and init runs on it immediately.
    init(RemoteConfigBuilder(this))
}
