package com.galberio.module_framework.widget

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.u_2

/**
 * Lazy factory for the player, invoked on first access in LSExoplayer's init.
 */
internal class ExoPlayerCreator(private val context: Context) : () -> ExoPlayer {
    override fun invoke() = ExoPlayer.Builder(context)
        .d0(u_2.a_2().a())
        .build()

}
