/*
 * Plays a looping video from a raw resource, url, file path or content uri inside a card, and
 * sizes the card to the video's aspect ratio. A lazily built ExoPlayer renders into a TextureView
 * that stays transparent under a mask view until the first READY state. That state removes the
 * mask, shows the texture and requests layout so onMeasure can use the video format. playRaw and
 * playUrl reset that readiness and install a one-shot listener that hands the player to the caller
 * on READY. Optional XML flags add a 1dp progress bar redrawn every 500 ms and a tap-to-pause
 * icon, and lifecycle events drive resume, pause and release.
 */
package com.galberio.module_framework.widget

import android.content.Context
import android.graphics.Canvas
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.RawRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.exoplayer2.util.Util

import com.galberio.module_framework.ext.dpToPx
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.zallator.module_framework.R

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import viewext.gone

import java.io.File

class LSExoplayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs), LifecycleEventObserver {
    /**
     * Each lazy initializer is a function object; ExoPlayerCreator builds the player on first use,
     * which happens in init.
     */
    private val exoPlayer by lazy(ExoPlayerCreator(context))
    private val dp52 by lazy { dpToPx(52f) }
    /**
     * Creating the texture view also adds it to this card, full size and centered, so its first
     * access in init places it below the mask.
     */
    private val textureView by lazy(TextureViewCreator(context, this))
    private val holderView by lazy(MaskViewCreator(context))
    /**
     * Set on the first READY after construction, or after playRaw or playUrl cleared it; it gates
     * texture visibility, progress and how resume restarts playback.
     */
    private var ready = false
    /**
     * True once playback reaches STATE_ENDED and cleared on the next READY; resume uses it to
     * reload lastUrl.
     */
    private var ended = false
    private var lastUrl: String? = null
    /**
     * One-shot forwarder set by playRaw or playUrl; it clears itself on READY, and a new play call
     * replaces one that is still pending.
     */
    private var playerListener: Player.Listener? = null
    /**
     * Read from XML in init; if either this or needPauseIconShow is true, updatePauseIcon adds the
     * icon.
     */
    private var pauseIconEnabled: Boolean = false
    /**
     * Runtime switch; each assignment adds or removes the icon at once through updatePauseIcon.
     */
    var needPauseIconShow: Boolean = false
        set(value) {
            field = value
            updatePauseIcon()
        }
    private val needPauseIcon: Boolean
        get() = pauseIconEnabled || needPauseIconShow
    internal var pauseIcon: AppCompatImageView? = null

    /**
     * Called by SafeClickListener after each tap, with false when the tap paused and true when it
     * resumed.
     */
    var clickCallBack: ((Boolean) -> Unit)? = null

    init {
        cardElevation = 0f
        elevation = 0f
        exoPlayer.setVideoTextureView(textureView)
        textureView.alpha = 0f
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_ENDED -> ended = true
                    Player.STATE_READY -> {
                        // removeView does nothing once the mask is gone, so later READY states are
                        // harmless.
                        removeView(holderView)
                        ended = false
                        if (!ready) {
                            ready = true
                            textureView.alpha = 1f
                            // Lets onMeasure resize the card now that videoFormat is known.
                            requestLayout()
                        }
                    }
                    else -> Unit
                }
                // Forwarded for every state so the one-shot listener can catch READY.
                playerListener?.onPlayerStateChanged(playWhenReady, playbackState)
            }

            override fun onPlayerError(error: PlaybackException) {
                // Errors reach the forwarder as the pseudo state PLAYBACK_ERROR_CODE and never as
                // READY, so a pending one-shot listener stays installed.
                playerListener?.onPlayerStateChanged(false, PLAYBACK_ERROR_CODE)
            }
        })
        // Autoplay: any media set later starts as soon as it is prepared.
        exoPlayer.setPlayWhenReady(true)
        // Added after the texture view so the mask draws above it until READY.
        addView(holderView)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.XYExoplayer, 0, 0)
        val needProgress = typedArray.getBoolean(R.styleable.XYExoplayer_need_progress, false)
        pauseIconEnabled =
            typedArray.getBoolean(R.styleable.XYExoplayer_need_pause_icon, false)
        typedArray.recycle()
        // The bar goes to the bottom edge; its gravity is set after addView because the default
        // params are created by addView.
        if (needProgress) {
            val progressView = createProgressView()
            addView(progressView)
            (progressView.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM
        }
        updatePauseIcon()
    }

    /**
     * Fraction of the video played; for example, 3000 ms of 12000 ms gives 0.25. It is 0 before
     * the first READY.
     */
    fun getPlayingProgress() = if (ready) {
        exoPlayer.currentPosition / exoPlayer.getDuration().toFloat()
    } else {
        0f
    }

    fun getDuration() = exoPlayer.getDuration()



    fun pause() {
        exoPlayer.setPlayWhenReady(false)
        exoPlayer.pause()
    }

    /**
     * Does nothing while detached. Before the first READY it only restores play-when-ready, which
     * a pause while loading cleared, so the video starts once it has loaded.
     */
    internal fun resume() {
        if (!isAttachedToWindow) {
            return
        }
        pauseIcon?.gone()
        if (ready) {
            // A finished video with a known url is rebuilt and prepared again from lastUrl;
            // otherwise playback simply continues.
            if (ended && lastUrl != null) {
                setUrl(lastUrl)
            } else {
                exoPlayer.setPlayWhenReady(true)
                exoPlayer.play()
            }
        } else {
            exoPlayer.setPlayWhenReady(true)
        }
    }

    fun stop() {
        exoPlayer.stop()
    }

    /**
     * Stops first only when something became ready; the player cannot be used after release.
     */
    fun release() {
        if (ready) {
            exoPlayer.stop()
        }
        exoPlayer.release()

    }

    /**
     * Clears ready so the next READY shows the texture and relayouts again, installs the one-shot
     * callback, then loads the resource with looping on.
     */
    fun playRaw(@RawRes raw: Int, callback: ((ExoPlayer) -> Unit)? = null) {
        ready = false
        playerListener = object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    playerListener = null
                    callback?.invoke(exoPlayer)
                }
            }
        }
        setLooping(true)
        setRaw(raw)
    }

    /**
     * Works like playRaw but remembers url in lastUrl so resume can reload it after an end; a null
     * url leaves the current media untouched.
     */
    fun playUrl(url: String?, callback: ((ExoPlayer) -> Unit)? = null) {
        ready = false
        playerListener = object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    playerListener = null
                    callback?.invoke(exoPlayer)
                }
            }
        }
        setLooping(true)
        lastUrl = url
        setUrl(url)
    }

    fun isPlaying(): Boolean {
        return exoPlayer.isPlaying
    }

    /**
     * Maps lifecycle events to player control when this view is registered as an observer;
     * ON_DESTROY releases the player for good.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                resume()
            }
            Lifecycle.Event.ON_PAUSE -> {
                pause()
            }
            Lifecycle.Event.ON_DESTROY -> {
                release()
            }
            else -> {}
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without a video format yet, the card measures as a plain card.
        val videoFormat = exoPlayer.videoFormat ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        var videoWidth = videoFormat.width
        var videoHeight = videoFormat.height

        val unappliedRotationDegrees = videoFormat.rotationDegrees
        // 未旋转时交换宽高后再按比例计算
        if (unappliedRotationDegrees != 90 && unappliedRotationDegrees != 270) {
            videoWidth = videoFormat.height
            videoHeight = videoFormat.width
        }
        // NO_VALUE in either dimension falls back to the default measure.
        if (videoWidth == Format.NO_VALUE || videoHeight == Format.NO_VALUE) {
            return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

        val needHeight: Int
        val needWidth: Int
        // Picks the side that bounds the swapped ratio. For example, a 1080x1920 spec and a
        // 1920x1080 video at rotation 0 give videoWidth 1080 and videoHeight 1920; since 1080/1920
        // = 0.5625 < 1920/1080 ≈ 1.78, width stays 1080 and height is 1080 × 0.5625 + 0.5 = 608.
        if (videoWidth / height.toFloat() < videoHeight / width.toFloat()) {
            needWidth = width
            needHeight = ((width * (videoWidth.toFloat() / videoHeight)) + 0.5f).toInt()
        } else {
            // For example, a 1080x400 spec with the same video gives 2.7 ≥ 1.78, so height stays
            // 400 and width is 400 × 1920/1080 + 0.5 ≈ 711.
            needHeight = height
            needWidth = ((height * (videoHeight.toFloat() / videoWidth)) + 0.5f).toInt()
        }

        // Exact specs force the card, and its match-parent texture, to the computed size.
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(needWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(needHeight, View.MeasureSpec.EXACTLY)
        )
    }

    /**
     * Only repositions the texture inside the card, and takes effect on the next layout.
     */
    fun setGravity(gravity: Int) {
        (textureView.layoutParams as LayoutParams).gravity = gravity
    }

    /**
     * Both play methods turn looping on before loading.
     */
    fun setLooping(looping: Boolean) {
        exoPlayer.setRepeatMode(
            if (looping) {
                Player.REPEAT_MODE_ALL
            } else {
                Player.REPEAT_MODE_OFF
            }
        )
    }

    /**
     * The resource is opened only so that rawSrc.uri is resolved for the media item, then closed.
     */
    private fun setRaw(@RawRes raw: Int) {
        val rawSrc = RawResourceDataSource(context)
        val dataSpec = DataSpec(RawResourceDataSource.buildRawResourceUri(raw))
        rawSrc.open(dataSpec)

        exoPlayer.setMediaItem(MediaItem.fromUri(rawSrc.uri!!))
        rawSrc.close()
        exoPlayer.prepare()
        exoPlayer.setPlayWhenReady(true)
        exoPlayer.play()
    }

    private fun setUrl(url: String?) {
        if (url == null) return
        val uri = Uri.parse(url)
        var finalUri = uri
        if (!url.startsWith("http") && !url.startsWith("asset") && !url.startsWith("file") && !url.startsWith(
                "content"
            )
        ) {
            finalUri = Uri.fromFile(File(url))
        }
        // Local schemes read through DefaultDataSource, and everything else goes over HTTP with a
        // fixed user agent.
        val dataSourceFactory = if (isLocalUri(finalUri)) DefaultDataSource.Factory(context) else DefaultHttpDataSource.Factory().setUserAgent("ExoPlayer")
        this.pauseIcon?.gone()
        // Any failure while building the source, including an unsupported type or cache creation,
        // returns early and leaves the current media as it is.
        val mediaSource = runCatching {
                buildMediaSource(finalUri, dataSourceFactory)
            }.getOrNull() ?: return
        exoPlayer.setMediaSource(mediaSource)
        exoPlayer.prepare()
        exoPlayer.setPlayWhenReady(true)
        exoPlayer.play()
    }

    private fun buildMediaSource(
        uri: Uri,
        mediaDataSourceFactory: DataSource.Factory
    ): MediaSource {
        // The type is inferred from the last path segment; a null segment yields null and throws
        // below.
        val type = uri.lastPathSegment?.let { Util.inferContentType(it) }
        return when (type) {
            // Only plain progressive files such as clip.mp4 are accepted; a name that infers an
            // adaptive type, such as .m3u8, throws.
            C.CONTENT_TYPE_OTHER -> {
                if (isLocalUri(uri)) {
                    ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri))
                } else {
                    // Remote media is read through the shared disk cache, so replays can be served
                    // from it.
                    val cache = getOrCreateCache(context)!!
                    val dataSourceFactory = CacheDataSource.Factory()
                        .setCache(cache) // 设置缓存
                        .setUpstreamDataSourceFactory(mediaDataSourceFactory)

                    ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri))

                }
            }
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }

    /**
     * A 1dp bar whose filled width is measuredWidth × progress; for example, 0.25 of 800 px draws
     * 200 px.
     */
    private fun createProgressView() = object : View(context) {
        private val paint by lazy(ProgressPaintFactory)
        private val dp1 = dpToPx(1f)
        // Reposts itself every 500 ms while attached; removing it on detach ends the loop.
        private val redrawTask = object : Runnable {
            override fun run() {
                invalidate()
                postDelayed(this, 500)
            }
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawRect(0f, 0f, measuredWidth * getPlayingProgress(), measuredHeight.toFloat(), paint)
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            post(redrawTask)
        }

        override fun onDetachedFromWindow() {
            removeCallbacks(redrawTask)
            super.onDetachedFromWindow()
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(dp1, View.MeasureSpec.EXACTLY))
        }
    }

    /**
     * Adds a hidden, centered 52dp icon and a click listener that toggles pause, once. With neither
     * flag set, an icon added before is removed with its listener.
     */
    fun updatePauseIcon(){
        if (needPauseIcon && pauseIcon == null){
            pauseIcon = AppCompatImageView(context).apply {
                this.setBackgroundResource(R.mipmap.common_icon_paly_nrm)
                this.gone()
            }
            addView(pauseIcon, LayoutParams(dp52, dp52).apply {
                gravity = Gravity.CENTER
            })
            setOnClickListener(SafeClickListener(this ,500, this))
        } else if (!needPauseIcon && pauseIcon != null) {
            removeView(pauseIcon)
            pauseIcon = null
            setOnClickListener(null)
        }
    }

    companion object {
        private const val PLAYBACK_ERROR_CODE = -102
        /**
         * One SimpleCache is shared by every player in the process, because SimpleCache allows
         * only one instance per folder.
         */
        private var cache: SimpleCache? = null

        /**
         * Creates the cache on the first call under the exoPlayer directory, evicting least
         * recently used data above 150 × 1024 × 1024 bytes.
         */
        fun getOrCreateCache(context: Context): SimpleCache? {
            if (cache == null) {
                cache =
                    SimpleCache(
                        File(getCacheDirectory(context), "StoryCache"),
                        LeastRecentlyUsedCacheEvictor(150L * 1024 * 1024), // 设置缓存大小（150MB）
                        StandaloneDatabaseProvider(context)
                    )
            }
            return cache
        }

        private fun getCacheDirectory(context: Context): File {
            // Uses external cache storage and falls back to internal files when that storage is
            // unavailable.
            val file = File((context.externalCacheDir ?: context.filesDir).absolutePath + File.separator + "exoPlayer")
            if (!file.exists()) {
                file.mkdirs()
            }
            return file
        }
    }

    private fun isLocalUri(uri: Uri?): Boolean {
        // A null uri or a null scheme counts as remote.
        return uri != null && uri.scheme != null && (uri.scheme == "file" || uri.scheme == "asset" || uri.scheme == "content")
    }
}
