/*
 * Base64 without line breaks, so the result is one line. @JvmStatic lets Java call
 * EncodeUtils.encode directly.
 */
package com.galberio.module_framework.util

import android.util.Base64

object EncodeUtils {
    @JvmStatic
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
