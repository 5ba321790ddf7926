/*
 * Gives the app a device id that stays the same, reusing it from memory or SharedPreferences
 * before deriving a new one. A new id is the MD5 hex of the MediaDrm device-unique id. If that
 * step throws, the Firebase installation id is used, or a random UUID if reading that also throws.
 * The result is stored under DEVICE_ID_KEY.
 */
package com.galberio.module_framework.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.media.MediaDrm
import com.galberio.module_framework.base.BaseApplication
import com.google.firebase.installations.FirebaseInstallations
import java.math.BigInteger
import java.security.MessageDigest
import java.util.UUID

object DeviceIdHelper {
    const val PREFS_NAME = "USE_INFO"
    const val DEVICE_ID_KEY = "device_id"
    val prefs: SharedPreferences by lazy { BaseApplication.app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) }


    private var cachedDeviceId: String = ""

    fun md5Hex(bytes: ByteArray): String {
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(bytes)
        // Signum 1 keeps the value non-negative. toString(16) drops leading zeros, so a digest
        // whose first byte is 0x0a gives 31 digits, and the loop pads it back to 32.
        val bigInt = BigInteger(1, digest)
        var hex = bigInt.toString(16)
        while (hex.length < 32) hex = "0$hex"
        return hex
    }

    @SuppressLint("HardwareIds")
    fun getDeviceId(): String {
        // An empty string means the id is not loaded yet, so preferences are read only until an id
        // is held in memory.
        if (cachedDeviceId.isNotEmpty()) {
            return cachedDeviceId
        }
        cachedDeviceId = prefs.getString(DEVICE_ID_KEY, "")!!
        if (cachedDeviceId.isEmpty()) {
            runCatching {
                val widevineUuid = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
                val drm = MediaDrm(widevineUuid)
                val deviceUniqueId = drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
                drm.release()

                cachedDeviceId = md5Hex(deviceUniqueId)
                prefs.edit().putString(DEVICE_ID_KEY, cachedDeviceId).apply()
            }.onFailure {
                // Fall back to the Firebase installation id, else a random UUID
                val firebaseId = runCatching {
                    FirebaseInstallations.getInstance().id.result
                }
                val randomId = UUID.randomUUID().toString()
                cachedDeviceId = firebaseId.getOrDefault(randomId)
                prefs.edit().putString(DEVICE_ID_KEY, cachedDeviceId).apply()
            }
        }
        return cachedDeviceId
    }
}
