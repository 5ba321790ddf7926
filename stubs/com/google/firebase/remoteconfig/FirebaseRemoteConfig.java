// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config, not served here), with
// only what the app calls: the one instance. It holds no values.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {
    }

    /**
     * Cannot fail here; the library throws when no default FirebaseApp is initialised.
     */
    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }
}
