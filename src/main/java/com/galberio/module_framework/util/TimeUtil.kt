/*
 * Formats dates and durations with Locale.US so the digits stay ASCII under any device locale.
 * timeDay makes a new SimpleDateFormat on each read and uses the device's default time zone.
 */
package com.galberio.module_framework.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtil {
    /** Today's date on this device, e.g. "2024-05-31". */
    val timeDay: String get() = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
}

object DurationFormatter {
    /** A duration in milliseconds as minutes and seconds, e.g. 75000 gives "01:15". */
    fun format(durationMs: Long): String {
        // Integer division truncates, and minutes are not capped. Example: 75999 gives "01:15",
        // and 3600000 gives "60:00".
        val seconds = durationMs / 1000
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }
}
