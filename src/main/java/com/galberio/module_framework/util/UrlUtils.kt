/*
 * Offers static helpers for checking percent-encoding; the init block throws so the class cannot
 * be instantiated.
 */
package com.galberio.module_framework.util

import kotlin.jvm.JvmStatic

class UrlUtils {
    init {
        throw IllegalStateException("you can't instantiate me!")
    }

    companion object {
        @JvmStatic
        fun isPercentEncoded(str: String): Boolean {
            // Only the first '%' that has two characters after it decides: "a%2Fb" gives true,
            // while "%zz%41" gives false.
            for (i in 0 until str.length) {
                if (str[i] == '%' && i + 2 < str.length) {
                    val char1 = str[i + 1]
                    val char2 = str[i + 2]
                    return isHexDigit(char1) && isHexDigit(char2)
                }
            }
            return false
        }

        fun isHexDigit(c: Char): Boolean {
            return (c in '0'..'9') || (c in 'a'..'f') || (c in 'A'..'F')
        }

    }
}
