/*
 * Draws a band that sweeps back and forth across a card. A drawable from the ScanView attributes
 * is tiled into a strip as wide as the view, or as tall as the view after a 90° turn when
 * horizontal, and onDraw paints it through one shared Matrix. onSizeChanged and setVertical
 * rebuild the strip through updateScanBitmap, which also parks the band just outside the start
 * edge. startAnimation runs an endlessly reversing ValueAnimator whose listener rewrites the
 * matrix, and each repeat toggles reversed so the image is mirrored on the return pass.
 */
package cylador.galberio.art_make.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.toBitmap
import cylador.faceapp.galberio.R
import kotlin.math.ceil

class ArtScanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    /**
     * Set only from the unit_scan_img attribute; without it no strip is built and nothing is
     * drawn.
     */
    private var scanImage: Drawable? = null

    // 绘制图片扫描效果笔
    private lateinit var paint: Paint

    /**
     * Both stay 0 until the first onSizeChanged.
     */
    private var viewWidth = 0
    private var viewHeight = 0

    private val matrix = Matrix()

    private var scanBitmap: Bitmap? = null
    /**
     * Thickness of the strip along the direction of travel: its height when vertical, its width
     * otherwise.
     */
    private var scanLength = 0f

    private var vertical: Boolean = true

    /**
     * The start edge is the bottom when vertical and the right side (larger x) when horizontal.
     */
    private var startFromBottom: Boolean = true

    // scan image is reversed or not
    private var reversed: Boolean = true

    private var animator: ValueAnimator? = null
    private var animDuration = 1000L

    init {
        readAttributes(context, attrs)
        initPaint()
    }

    /**
     * Each read builds a new listener for the current vertical and startFromBottom; the setters
     * for those flags stop the animation. preScale flips the strip about its own origin before the
     * translation, so with -1 the strip lies on the near side of the offset.
     */
    private val updateListener: ValueAnimator.AnimatorUpdateListener
        get() {
            return if (vertical) {
                if (startFromBottom) {
                    // With strip height L and view height H, at y = H + L the flipped strip covers
                    // H to H + L, just below the view; on the return pass it is upright and starts
                    // at -L to 0, just above.
                    ValueAnimator.AnimatorUpdateListener { animation ->
                        (animation.animatedValue as? Float)?.let { positionY ->
                            matrix.setTranslate(0f, positionY)
                            matrix.preScale(1f, if (reversed) -1f else 1f)
                            invalidate()
                        }
                    }
                } else {
                    ValueAnimator.AnimatorUpdateListener { animation ->
                        (animation.animatedValue as? Float)?.let { positionY ->
                            matrix.setTranslate(0f, positionY)
                            matrix.preScale(1f, if (reversed) 1f else -1f)
                            invalidate()
                        }
                    }
                }
            } else {
                // Horizontal cases apply reversed the other way: a right-side start flips on x
                // only when reversed is false.
                if (startFromBottom) {
                    ValueAnimator.AnimatorUpdateListener { animation ->
                        (animation.animatedValue as? Float)?.let { positionX ->
                            matrix.setTranslate(positionX, 0f)
                            matrix.preScale(if (reversed) 1f else -1f, 1f)
                            invalidate()
                        }
                    }
                } else {
                    ValueAnimator.AnimatorUpdateListener { animation ->
                        (animation.animatedValue as? Float)?.let { positionX ->
                            matrix.setTranslate(positionX, 0f)
                            matrix.preScale(if (reversed) -1f else 1f, 1f)
                            invalidate()
                        }
                    }
                }
            }
        }

    fun startAnimation() {
        animator.let {
            if (it != null && it.isRunning) {
                it.cancel()
            }
        }
        // A sweep cut off after an odd number of repeats left the image mirrored; start unmirrored.
        reversed = true
        // The band travels from one strip length past one edge to one length past the other. For H
        // = 1000 and L = 50, a bottom start animates 1050 to -50.
        val from = if (vertical) viewHeight.toFloat() else viewWidth.toFloat()
        val to = scanLength
        val startValue = if (startFromBottom) {
            from + to
        } else {
            -to
        }
        val endValue = if (startFromBottom) {
            -to
        } else {
            from + to
        }
        val animator = if (startFromBottom) {
            ValueAnimator.ofFloat(startValue, endValue)
        } else {
            ValueAnimator.ofFloat(startValue, endValue)
        }
        this.animator = animator.apply {
            // Horizontal sweeps scale the duration by height over width: 1000 ms on a 1080 by 540
            // view gives 500 ms.
            duration = if (!vertical) {
                (animDuration * 1f / viewWidth * viewHeight).toLong()
            } else {
                animDuration
            }
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener(updateListener)
            addListener(object : AnimatorListenerAdapter() {
                // Each repeat turns the sweep around, so the flip is toggled for the new pass.
                override fun onAnimationRepeat(animation: Animator) {
                    reversed = !reversed
                }
            })
            start()
        }
    }

    fun stopAnimation() {
        animator.let {
            if (it != null && it.isRunning) {
                it.cancel()
            }
        }
        // Also forces reversed back to true and parks the band off-view, so the next start begins
        // from a known state.
        resetMatrix(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the infinite animator so that it no longer invalidates a detached view.
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        scanBitmap?.let {
            canvas.drawBitmap(it, matrix, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.viewWidth = w
        this.viewHeight = h
        updateScanBitmap()
    }

    // Repeats the scan image along the view's width (vertical) or height (horizontal)
    private fun createTiledBitmap(drawable: Drawable): Bitmap? {
        var originBitmap = drawable.toBitmap()
        if (originBitmap.isRecycled) {
            return null
        }
        var tiledLength: Int
        var tileLength: Int
        var bitmap: Bitmap

        // Horizontal mode turns the source 90° first so that tiles stack along y.
        if (!vertical) {
            val matrix = Matrix().apply {
                postRotate(90f)
            }
            val rotateBitmap = Bitmap.createBitmap(
                originBitmap,
                0,
                0,
                originBitmap.width,
                originBitmap.height,
                matrix,
                true
            )
            // 判断原图是否与旋转后的是同一张图;
            if (rotateBitmap != originBitmap && !originBitmap.isRecycled()) {
                // A BitmapDrawable's own bitmap is shared (the resource cache), so only a copy is
                // recycled.
                if (originBitmap !== (drawable as? BitmapDrawable)?.bitmap) originBitmap.recycle()
                originBitmap = rotateBitmap
            }
        }

        // A null result makes updateScanBitmap keep its previous strip.
        if (originBitmap.isRecycled) {
            return null
        }
        if (vertical) {
            tiledLength = viewWidth
            bitmap = Bitmap.createBitmap(tiledLength, originBitmap.height, Bitmap.Config.ARGB_8888)
            tileLength = originBitmap.width
        } else {
            tiledLength = viewHeight
            bitmap = Bitmap.createBitmap(originBitmap.width, tiledLength, Bitmap.Config.ARGB_8888)
            tileLength = originBitmap.height
        }
        val canvas = Canvas(bitmap)
        // tileLength is the tile step along the tiled axis. For example, a view width of 1080
        // with 400 px tiles gives 3 tiles, and the last one is clipped.
        val count = ceil(tiledLength.toFloat() / tileLength.toFloat()).toInt()
        if (vertical) {
            for (i in 0 until count) {
                canvas.drawBitmap(originBitmap, i * tileLength.toFloat(), 0f, paint)
            }
        } else {
            for (i in 0 until count) {
                canvas.drawBitmap(originBitmap, 0f, i * tileLength.toFloat(), paint)
            }
        }
        return bitmap
    }

    /**
     * This takes effect at the next startAnimation; a running sweep keeps its duration.
     */
    fun setAnimDuration(time: Long) {
        animDuration = time
    }

    fun setStartFromBottom(isFromBottom: Boolean) {
        startFromBottom = isFromBottom
        stopAnimation()
    }

    fun setVertical(isVertical: Boolean) {
        vertical = isVertical
        stopAnimation()
        // The strip has to be rebuilt because its tiled axis and rotation depend on vertical.
        updateScanBitmap()
    }

    private fun initPaint() {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // With no attributes, scanImage stays null and animDuration keeps 1000 ms.
        val typedArray = attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.ScanView)
        } ?: return
        scanImage = typedArray.getDrawable(R.styleable.ScanView_unit_scan_img)
        animDuration =
            typedArray.getInt(R.styleable.ScanView_anim_duration, 1000).toLong()
        typedArray.recycle()
    }

    private fun resetMatrix(isInvalidate: Boolean) {
        matrix.reset()
        // Forcing reversed to true makes each branch match its update listener at the animation's
        // start value.
        reversed = true
        if (vertical) {
            if (startFromBottom) {
                matrix.setTranslate(0f, viewHeight + scanLength)
                matrix.preScale(1f, if (reversed) -1f else 1f)
            } else {
                matrix.setTranslate(0f, -scanLength)
                matrix.preScale(1f, if (reversed) 1f else -1f)
            }
        } else {
            if (startFromBottom) {
                matrix.setTranslate(viewWidth + scanLength, 0f)
                matrix.preScale(if (reversed) 1f else -1f, 1f)
            } else {
                matrix.setTranslate(-scanLength, 0f)
                matrix.preScale(if (reversed) -1f else 1f, 1f)
            }
        }
        if (isInvalidate) {
            invalidate()
        }
    }

    private fun updateScanBitmap() {
        scanImage?.let {
            // No strip can be built before the view has a size; the next onSizeChanged tries
            // again.
            if (viewWidth <= 0 || viewHeight <= 0) {
                return
            }
            scanBitmap = createTiledBitmap(it) ?: return
            scanLength = if (vertical) {
                scanBitmap!!.height
            } else {
                scanBitmap!!.width
            }.toFloat()

            resetMatrix(false)
        }
    }

}
