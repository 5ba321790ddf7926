/*
 * Writes analytics events to the app log under one tag instead of sending them anywhere. logEvent
 * joins the params after the event name as name=value pairs separated by commas. Example:
 * logEvent("make", "id" to 3, "x" to null) logs "make id=3, x=null".
 */
package analytics

import com.galberio.module_framework.util.LogUtils

/**
 * 埋点：事件写入应用日志（LogUtils），没有分析服务。
 */
object AnalyticsTracker {
    private const val TAG = "AnalyticsTracker"

    fun logEvent(event: String, vararg params: Pair<String, Any?>) {
        LogUtils.debugWithTag(TAG, if (params.isEmpty()) event else "$event ${params.joinToString { "${it.first}=${it.second}" }}")
    }

    /** A make finished with a result. */
    fun trackFinished() = logEvent("make_finished")

    /** A make request was answered. */
    fun trackMakeResult() = logEvent("make_result")

    /** Events are written at once, so there is nothing left to send. */
    fun flush() = Unit

    /**
     * Whether per-second makes are sent without a coin charge. No purchase, code or setting of
     * the app turns this on, so every make sends its coins.
     */
    fun isEnabled(): Boolean = false
}
