/*
 * Caches the screen size in pixels from the application's display metrics, treating zero as not
 * yet read, and looks up the system status bar height.
 */
package com.galberio.module_framework.util

import android.content.Context
import com.galberio.module_framework.base.BaseApplication

object ScreenUtils {
    private var screenWidth = 0
    private var screenHeight = 0
    var density = -1.0f

    fun getScreenHeight(): Int {
        if (screenHeight != 0) {
            return screenHeight
        }
        updateScreenSize()
        return screenHeight
    }

    fun getStatusBarHeight(ctx: Context): Int {
        var result = 0
        val resourceId =
            ctx.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Returns 0 when the platform exposes no status_bar_height dimension.
        if (resourceId > 0) {
            result = ctx.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun getScreenWidth(): Int {
        if (screenWidth != 0) {
            return screenWidth
        }
        updateScreenSize()
        return screenWidth
    }

    /**
     * Overwrites both cached values; the getters never refresh on their own, so call this when the
     * display size may have changed.
     */
    fun updateScreenSize() {
        val res = BaseApplication.app.resources
        val metrics = res.displayMetrics
        screenHeight = metrics.heightPixels
        screenWidth = metrics.widthPixels
    }
}
