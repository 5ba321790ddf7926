/*
 * Gives the app one shared preferences DataStore for typed key-value storage. Each put function
 * writes one value under a typed key inside an edit transaction. Each get function suspends until
 * the first snapshot of the stored data arrives, then returns the value or the given default when
 * the key is absent. putData and getData choose the typed function from the runtime type of the
 * value or default. The string constants are key names for callers to pass in.
 */
package com.galberio.module_framework.util

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.galberio.module_framework.base.BaseApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * You can save data of any type to the DataStore
 *
 * key == data ： use#putData(key , data)
 * key == data ： use#getData(key , defaultData)
 */
object SwapFacePreferencesDataSource {
    /**
     * Evaluated on first access to this object, so BaseApplication.app must already be
     * available by then.
     */
    private val dataStore: DataStore<Preferences> = BaseApplication.app.preferencesDataStore

    /**
     * 清除DataStore所有数据
     */
    suspend fun clearAll() {
        // Removes every stored entry in a single edit, including those under the key constants
        // below. Later reads then return the caller's default, for example false from
        // getBooleanData(guideShowedKey).
        dataStore.edit { it.clear() }
    }

    /**
     * 把[value]保存到本地文件中[key]指定的值
     */
    suspend fun putBooleanData(key: String, value: Boolean) =
        dataStore.edit { it[booleanPreferencesKey(key)] = value }

    /**
     * 把[value]保存到本地文件中[key]指定的值
     */
    suspend fun putDoubleData(key: String, value: Double) =
        dataStore.edit { it[doublePreferencesKey(key)] = value }

    /**
     * 把[value]保存到本地文件中[key]指定的值
     */
    suspend fun putFloatData(key: String, value: Float) =
        dataStore.edit { it[floatPreferencesKey(key)] = value }

    /**
     * 把[value]保存到本地文件中[key]指定的值
     */
    suspend fun putIntData(key: String, value: Int) =
        dataStore.edit { it[intPreferencesKey(key)] = value }

    /**
     * 把[value]保存到本地文件中[key]指定的值
     */
    suspend fun putLongData(key: String, value: Long) =
        dataStore.edit { it[longPreferencesKey(key)] = value }

    /**
     * 把[value]保存到本地文件中[key]指定的值
     */
    suspend fun putStringData(key: String, value: String) =
        dataStore.edit { it[stringPreferencesKey(key)] = value }

    /**
     * 把[value]保存到本地文件中[key]指定的值
     */
    suspend fun <T : Any> putData(key: String, value: T) {
        // The branch is picked from the runtime type of value. The bound T : Any rules out null at
        // compile time. Types other than the six listed, such as a Set or Short, reach the else
        // branch and throw. Read a value back with a default of the same type: putData(key, 5)
        // stores an Int, so read it with getData(key, 0), not 0L.
        when (value) {
            is String -> putStringData(key, value)
            is Int -> putIntData(key, value)
            is Long -> putLongData(key, value)
            is Boolean -> putBooleanData(key, value)
            is Float -> putFloatData(key, value)
            is Double -> putDoubleData(key, value)
            else -> throw IllegalArgumentException("This type cannot be saved to the Data Store")
        }
    }

    /**
     * 获取本地文件中[key]指定的值
     */
    suspend fun getBooleanData(key: String, defaultValue: Boolean = false): Boolean =
        dataStore.data.map { it[booleanPreferencesKey(key)] ?: defaultValue }.first()

    /**
     * 获取本地文件中[key]指定的值
     */
    suspend fun getDoubleData(key: String, defaultValue: Double = 0.0): Double =
        dataStore.data.map { it[doublePreferencesKey(key)] ?: defaultValue }.first()

    /**
     * 获取本地文件中[key]指定的值
     */
    suspend fun getFloatData(key: String, defaultValue: Float = 0f): Float =
        dataStore.data.map { it[floatPreferencesKey(key)] ?: defaultValue }.first()

    /**
     * 获取本地文件中[key]指定的值
     */
    suspend fun getIntData(key: String, defaultValue: Int = 0): Int =
        dataStore.data.map { it[intPreferencesKey(key)] ?: defaultValue }.first()

    /**
     * 获取本地文件中[key]指定的值
     */
    suspend fun getLongData(key: String, defaultValue: Long = 0): Long =
        dataStore.data.map { it[longPreferencesKey(key)] ?: defaultValue }.first()

    /**
     * 获取本地文件中[key]指定的值
     */
    suspend fun getStringData(key: String, defaultValue: String = ""): String =
        dataStore.data.map { it[stringPreferencesKey(key)] ?: defaultValue }.first()

    /**
     * 保存用户是否打开引导界面key
     */
    const val guideShowedKey = "guide_showed"

    /**
     * 保存冷启动页显示日期key
     */
    const val splashProShowDayKey = "splash_pro_show_day"

    /**
     * 保存冷启动页显示次数key
     */
    const val splashProShowCountKey = "splash_pro_show_count"

    /**
     * 保存评价弹框显示key
     */
    const val evaluateDialogShowKey = "evaluate_dialog_show"

    /**
     * These are plain key names with no type attached. The type is fixed only by whichever typed
     * put or get function a caller passes them to.
     */
    const val agreeProtocolKey = "agree_protocol"
    const val isNewUserKey = "is_new_user"
    const val paintTipsShowKey = "paint_tips_show"
    const val homeWorksTipsShowKey = "home_works_tips_show"
    const val lastMakeDateKey = "last_make_date"
    const val todayMakeTimeKey = "today_make_time"
    const val cloudFacePermissionKey = "cloud_face_permission"

    /**
     * 获取本地文件中[key]指定的值
     */
    suspend fun <T> getData(key: String, defaultValue: T): T {
        // Unlike putData, T is unbounded here, so a null default compiles but falls through to the
        // else branch and throws. The default's runtime type picks the reader: getData(key, 0)
        // reads an Int key, getData(key, 0L) reads a Long key. The result is cast back to T
        // without a check. Each call takes one snapshot and does not follow later changes.
        when (defaultValue) {
            is String -> return getStringData(key, defaultValue) as T
            is Int -> return getIntData(key, defaultValue) as T
            is Long -> return getLongData(key, defaultValue) as T
            is Boolean -> return getBooleanData(key, defaultValue) as T
            is Float -> return getFloatData(key, defaultValue) as T
            is Double -> return getDoubleData(key, defaultValue) as T
            else -> throw IllegalArgumentException("This type cannot be saved to the Data Store")
        }
    }
}
