/*
 * Bridges java.util.logging to Android's log. A singleton Handler converts each record's level to
 * an android.util.Log priority, then passes the logger name, message and throwable to OkHttp's
 * internal AndroidLog.androidLog. The file-level suppression is what lets this module reach that
 * internal member.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.welvavan.android

import java.util.logging.Handler
import java.util.logging.LogRecord
import okhttp3.internal.platform.android.AndroidLog

/** java.util.logging levels as android.util.Log priorities: above INFO warns, below it is debug. */
private val LogRecord.androidLevel: Int
    get() = when {
        level.intValue() > java.util.logging.Level.INFO.intValue() -> android.util.Log.WARN
        // Only exactly INFO (800) maps to Log.INFO. For example, FINE (500) falls to DEBUG and
        // SEVERE (1000) rises to WARN.
        level.intValue() == java.util.logging.Level.INFO.intValue() -> android.util.Log.INFO
        else -> android.util.Log.DEBUG
    }

internal object AndroidLogHandler : Handler() {

    override fun publish(record: LogRecord) {
        // Forwards each java.util.logging record to AndroidLog.androidLog.
        AndroidLog.androidLog(record.loggerName, record.androidLevel, record.message, record.thrown)
    }

    /**
     * Nothing is buffered, so flush and close have no work to do.
     */
    override fun flush()  = Unit

    override fun close()  = Unit
}
