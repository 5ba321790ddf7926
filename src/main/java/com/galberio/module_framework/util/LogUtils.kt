/*
 * Wraps Android logging so that debug and warning messages are written only when DebugConfig
 * reports a debug build and the text is not empty; the variants without a tag forward to the
 * tagged ones with TAG.
 */
package com.galberio.module_framework.util

import android.text.TextUtils
import com.galberio.module_framework.ext.util.DebugConfig

object LogUtils {
    const val TAG: String = "JetpackMvvm"

    fun debug(msg: String?) {
        debugWithTag(TAG, msg)
    }

    fun debugWithTag(tag: String?, msg: String?) {
        // TextUtils.isEmpty treats null as empty, so the !! below is reached only with non-null
        // text.
        if (DebugConfig.isDebug() && !TextUtils.isEmpty(msg)) {
            android.util.Log.d(tag, msg!!)
        }
    }

    fun debugLong(msg: String) {
        debugLongWithTag(TAG, msg)
    }

    fun debugLongWithTag(tag: String?, msg: String) {
        if (DebugConfig.isDebug() && !TextUtils.isEmpty(msg)) {
            // For example, 8000 trimmed characters print as three entries, 0–3500, 3500–7000 and
            // the last 1000 from 7000, each chunk trimmed again before it is logged.
            msg.trim { it <= ' ' }.let {
                // Print the trimmed message in chunks of 3500 characters
                var start = 0
                var end = 3500
                val total = it.length
                while (start < total) {
                    val temp: String = if (total <= end) {
                        it.substring(start)
                    } else {
                        it.substring(start, end)
                    }
                    android.util.Log.d(tag, temp.trim { it <= ' ' })
                    start = end
                    end += 3500
                }
            }
        }
    }

    fun warn(msg: String?) {
        warnWithTag(TAG, msg)
    }

    fun warnWithTag(tag: String?, msg: String?) {
        if (DebugConfig.isDebug() && !TextUtils.isEmpty(msg)) {
            android.util.Log.w(tag, msg!!)
        }
    }

}
