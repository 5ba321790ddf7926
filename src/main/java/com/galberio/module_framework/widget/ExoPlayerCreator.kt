/*
 * Builds an ExoPlayer with a default load control for the given context; the video view uses it as
 * a lazy initializer.
 */
package com.galberio.module_framework.widget

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.DefaultLoadControl

internal class ExoPlayerCreator(private val context: Context) : () -> ExoPlayer {
    override fun invoke() = ExoPlayer.Builder(context)
        .setLoadControl(DefaultLoadControl.Builder().build())
        .build()

}
