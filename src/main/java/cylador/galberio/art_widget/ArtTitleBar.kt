/*
 * Title bar whose close button forwards taps to the onCloseClick callback set by its owner.
 */
package cylador.galberio.art_widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

import cylador.faceapp.galberio.databinding.ArtViewTitleBarLayoutBinding

/**
 * 自定义标题栏
 */
class ArtTitleBar @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {

    val binding = ArtViewTitleBarLayoutBinding.inflate(LayoutInflater.from(getContext()), this)
    var onCloseClick: (() -> Unit)? = null

    init {
        /**
         * 关闭的拦截器
         */
        binding.titleBarClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The button is disabled before the callback and enabled again 500 ms later, so a
                // fast double tap does not run the callback twice.
                v.isClickable = false
                onCloseClick?.invoke()
                v.postDelayed({ v.isClickable = true }, 500)
            }
        })
    }
}
