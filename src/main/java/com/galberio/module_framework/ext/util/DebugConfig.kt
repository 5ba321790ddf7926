/*
 * Debug helpers that read FLAG_DEBUGGABLE from BaseApplication.app on every call. d writes to
 * Logcat under the tag DebugConfig only when that flag is set.
 */
package com.galberio.module_framework.ext.util

import android.content.pm.ApplicationInfo
import android.util.Log
import com.galberio.module_framework.base.BaseApplication

object DebugConfig {
    /** True for a debuggable build. */
    fun isDebug(): Boolean = (BaseApplication.app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    fun d(message: String) {
        if (isDebug()) Log.d("DebugConfig", message)
    }
}
