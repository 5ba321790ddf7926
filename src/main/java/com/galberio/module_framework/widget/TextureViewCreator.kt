/*
 * Creates the video TextureView and adds it to the given video view at full size and centered, so
 * merely creating it places the surface below any views added later.
 */
package com.galberio.module_framework.widget

import android.content.Context
import android.view.Gravity
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout

internal class TextureViewCreator(private val context: Context, private val exoplayer: LSExoplayer) : () -> TextureView {
    override fun invoke() = TextureView(context)
        .also { exoplayer.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
        .apply { (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER }

}
