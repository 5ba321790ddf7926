/*
 * Supplies a white paint, used lazily to draw the playback progress bar.
 */
package com.galberio.module_framework.widget

import android.graphics.Color
import android.graphics.Paint

internal object ProgressPaintFactory : () -> Paint {

    override fun invoke() = Paint().apply {
        color = Color.WHITE
    }

}
