/*
 * Makes a view clickable again when posted after a click debounce delay.
 */
package com.galberio.module_framework.widget

import android.view.View

internal class ClickableResetTask(private val view: View) : Runnable {

    override fun run() {
        view.isClickable = true
    }

}
