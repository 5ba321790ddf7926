/*
 * Keeps the frame square by measuring it against its width alone.
 */
package cylador.galberio.art_gallery.mvvm.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout as tall as it is wide.
 */
class ArtSquareFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec stands in for the height, so a 300px-wide cell measures 300px tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
