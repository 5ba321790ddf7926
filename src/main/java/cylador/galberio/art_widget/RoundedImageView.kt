package cylador.galberio.art_widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import cylador.faceapp.galberio.R

/**
 * 圆角图片：按 app:radius 裁剪四角。
 */
class RoundedImageView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    AppCompatImageView(context, attributeSet) {

    private val radius: Float
    private val clipPath = Path()
    private val bounds = RectF()

    init {
        val typeArray = context.obtainStyledAttributes(attributeSet, R.styleable.RoundedImageView)
        radius = typeArray.getDimension(R.styleable.RoundedImageView_radius, 0f)
        typeArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW)
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }
}
