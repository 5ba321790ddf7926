/*
 * Toggles pause on each tap, keyed on the pause icon's visibility. A gone icon means playing, so
 * the tap pauses and shows the icon; otherwise it resumes and hides it. The target stays
 * unclickable for delay ms to drop repeated taps.
 */
package com.galberio.module_framework.widget

import android.view.View

import viewext.gone
import viewext.visibleSafe

internal class SafeClickListener(private val target: View, private val delay: Long, private val exoplayer: LSExoplayer) : View.OnClickListener {

    override fun onClick(v: View?) {
        target.isClickable = false
        if (exoplayer.pauseIcon?.visibility == View.GONE) {
            exoplayer.pause()
            exoplayer.pauseIcon?.visibleSafe()
            exoplayer.clickCallBack?.invoke(false)
        } else {
            exoplayer.resume()
            exoplayer.pauseIcon?.gone()
            exoplayer.clickCallBack?.invoke(true)
        }
        target.postDelayed(ClickableResetTask(target), delay)
    }
}
