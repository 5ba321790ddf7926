/*
 * Custom button with a text, an optional leading image and a trailing image that can slide
 * sideways in a loop. Init reads each part from XML attributes: a missing content image hides that
 * view, a missing background falls back to a gradient drawable, and the text size defaults to the
 * framework's dp_16 dimension. The content and contentImage properties let code change the text
 * and image afterwards.
 */
package cylador.galberio.art_widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

import com.galberio.module_framework.ext.dpToPx
import com.zallator.module_framework.R as FrameworkR

import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtViewButtonSelfLayoutBinding

import viewext.gone
import viewext.visible

/**
 * 自定义按钮
 */
class ArtSelfButton @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {

    val binding = ArtViewButtonSelfLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Moves endImage 0 to 20 to 0 pixels in each 1000 ms pass and repeats endlessly in reverse; it
     * runs only when self_image_animator is true.
     */
    private val imageAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
        binding.endImage,
        "translationX", 0f, 20f, 0f
    ).apply {
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 1000
    }

    var content: String = ""
        set(value) {
            binding.contentStr.text = value
            field = value
        }

    /**
     * -1 matches the "no image" default in init; the setter does not make a hidden image visible
     * again.
     */
    var contentImage: Int = -1
        set(value) {
            binding.contentImage.setBackgroundResource(value)
            field = value
        }

    init {
        val typeArray = context.obtainStyledAttributes(attributeSet, R.styleable.SelfButton)
        val content = typeArray.getString(R.styleable.SelfButton_self_content)
        binding.contentStr.text = content
        val contentImage = typeArray.getResourceId(R.styleable.SelfButton_self_content_image, -1)
        if(-1 == contentImage){
            binding.contentImage.gone()
        }else{
            binding.contentImage.setBackgroundResource(contentImage)
            binding.contentImage.visible()
        }
        val endImage = typeArray.getDrawable(R.styleable.SelfButton_self_end_image)
        binding.endImage.setBackgroundDrawable(endImage)
        val background = typeArray.getDrawable(R.styleable.SelfButton_self_background)
        if(null != background){
            setBackground(background)
        }else{
            setBackgroundResource(R.drawable.art_shape_button_gradient_aeffda_ffcf00_bg)
        }

        val enableImageAnimator = typeArray.getBoolean(R.styleable.SelfButton_self_image_animator,false)

        if(enableImageAnimator){
            imageAnimator.start()
        }

        // getDimensionPixelSize already returns pixels, so the size is applied in PX units to
        // avoid scaling it a second time.
        val contentTextSize = typeArray.getDimensionPixelSize(R.styleable.SelfButton_self_content_text_size,resources.getDimensionPixelSize(FrameworkR.dimen.dp_16))
        binding.contentStr.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentTextSize.toFloat())

        typeArray.recycle()
        // Applied after the background, because setting a background drawable can replace the
        // view's padding with the drawable's own.
        setPadding(0,dpToPx(16f),0,dpToPx(16f))
    }
}
