/*
 * Creates a plain view with the mask drawable as its background; it is the lazy initializer for
 * the cover shown until the video is ready.
 */
package com.galberio.module_framework.widget

import android.content.Context
import android.view.View
import com.zallator.module_framework.R
import androidx.core.content.ContextCompat

internal class MaskViewCreator(private val context: Context) : () -> View {
    override fun invoke() = View(context).apply {
        background = ContextCompat.getDrawable(context, R.drawable.shape_exo_player_mask144)
    }

}
