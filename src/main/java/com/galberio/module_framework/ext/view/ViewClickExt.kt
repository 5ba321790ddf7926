/*
 * lastClick lives in the listener's closure, one per call. The first click always passes because
 * lastClick starts at 0. Example: with delay 500, clicks at 1000 and 1300 run block only once.
 */
package com.galberio.module_framework.ext.view

import android.view.View

/** 防重复点击：点击后 [delay] 毫秒内的再次点击被忽略。 */
fun View.onSafeClickListener(delay: Long = 500, block: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClick >= delay) {
            lastClick = now
            block(it)
        }
    }
}
