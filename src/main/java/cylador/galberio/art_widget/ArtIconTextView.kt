/*
 * Row view with a title and, on the right, either an arrow image or a text, with one of the two
 * hidden. In init, it_text sets the title; a missing or empty it_right_text shows the image, and
 * any other value shows the text instead. setTextRight switches to text mode at runtime.
 */
package cylador.galberio.art_widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField

import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtViewIconTextLayoutBinding

import viewext.gone
import viewext.visible

/**
 * 列表界面专用，右箭头和右边文字双存在，二选一
 */
class ArtIconTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {

    private val binding = ArtViewIconTextLayoutBinding.inflate(LayoutInflater.from(context), this)

    companion object {
        // Writes the observable's current value into the right text only; it does not change which
        // side is visible.
        @BindingAdapter("it_text")
        fun setRightText(view: ArtIconTextView, text: ObservableField<String>) {
            view.binding.rightText.text = text.get()
        }
    }

    init {
        binding.root.setBackgroundResource(R.drawable.art_riple_color_1c1c1c_bg)
        val typeArray = context.obtainStyledAttributes(attributeSet, R.styleable.IconTextView)
        val text = typeArray.getString(R.styleable.IconTextView_it_text)
        val textRight = typeArray.getString(R.styleable.IconTextView_it_right_text) ?: ""

        if (textRight.isEmpty()) {
            binding.image.visible()
            binding.rightText.gone()
        }else{
            binding.image.gone()
            binding.rightText.visible()
            binding.rightText.text = textRight
        }
        binding.title.text = text

        // Recycled only after both attributes are read, since the TypedArray cannot be read once
        // recycled.
        typeArray.recycle()
    }

    /**
     * Always hides the arrow, even for an empty string.
     */
    fun setTextRight(text: String) {
        binding.image.gone()
        binding.rightText.visible()
        binding.rightText.text = text
    }
}
