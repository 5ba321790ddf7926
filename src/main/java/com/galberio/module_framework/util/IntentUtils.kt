/*
 * Puts key/value pairs into an Intent's extras and starts activities with them. putExtras picks
 * the putExtra overload from each value's runtime type. Every other helper and extension here goes
 * through it, so they share its rules on order, null and unsupported types.
 */
package com.galberio.module_framework.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Intent 传参：每个 Pair 按值的类型放进 extras，值为 null 的键不放。
 */
object IntentUtils {
    fun putExtras(intent: Intent, vararg pairs: Pair<String, Any?>): Intent {
        for ((key, value) in pairs) {
            // Order matters: Bundle is itself Parcelable, and a class that is both Parcelable and
            // Serializable goes as Parcelable. Boxed numbers use the primitive overloads. Example:
            // a plain Any() value reaches else and throws IllegalArgumentException.
            when (value) {
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                // A null value leaves the key absent, so the reader gets its default.
                null -> Unit
                else -> throw IllegalArgumentException("Extra $key has an unsupported type ${value.javaClass}")
            }
        }
        // The same intent, changed in place, is returned for chaining.
        return intent
    }

    /** The intent with no extras added. */
    fun fillIntent(intent: Intent): Intent = putExtras(intent)

    fun getIntExtra(intent: Intent, key: String, defaultValue: Int): Int = intent.getIntExtra(key, defaultValue)
}

fun Intent.putExtras(vararg pairs: Pair<String, Any?>): Intent = IntentUtils.putExtras(this, *pairs)

fun Intent.withExtras(vararg pairs: Pair<String, Any?>): Intent = IntentUtils.putExtras(this, *pairs)

/**
 * The top-level withExtras(Intent, ...) and the Intent.withExtras extension compile to the same
 * JVM signature, so this one is renamed to avoid the clash.
 */
@JvmName("withExtrasOf")
fun withExtras(intent: Intent, vararg pairs: Pair<String, Any?>): Intent = IntentUtils.putExtras(intent, *pairs)

object ActivityMessenger {
    // reified makes T's class known at the call site, so no Class argument is needed.
    inline fun <reified T : Activity> startActivity(context: Context, vararg pairs: Pair<String, Any?>) =
        context.startActivity(IntentUtils.putExtras(Intent(context, T::class.java), *pairs))

    fun startActivity(activity: Activity, target: Class<*>) = activity.startActivity(Intent(activity, target))
}
