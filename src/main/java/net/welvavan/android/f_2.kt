package net.welvavan.android

import java.util.logging.Handler
import java.util.logging.LogRecord

internal object f_2 : Handler() {

    override fun publish(record: LogRecord) {
        // Forwards each java.util.logging record to e_2.a.a.
        e_2.a.a(record.loggerName, g_2.a(record), record.message, record.thrown)
    }

    /**
     * Nothing is buffered, so flush and close have no work to do.
     */
    override fun flush()  = Unit

    override fun close()  = Unit
}
