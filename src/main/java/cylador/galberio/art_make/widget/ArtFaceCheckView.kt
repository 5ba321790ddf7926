/*
 * Shows a photo loaded by Glide from a path, with a loading indicator over it that showLoading
 * starts and hideLoading stops. In edit mode the layout is inflated without a binding, so mBinding
 * stays unset and every member that uses it works only at runtime.
 */
package cylador.galberio.art_make.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import viewext.hide
import viewext.show
import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtMakeGalleryViewFaceCheckLayoutBinding

class ArtFaceCheckView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var mBinding: ArtMakeGalleryViewFaceCheckLayoutBinding

    init {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.art_make_gallery_view_face_check_layout, this, true)
        } else {
            mBinding = ArtMakeGalleryViewFaceCheckLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    var originPath: String? = null
        set(value) {
            field = value
            // Every assignment starts a new Glide load into ivPhoto, even when the path is
            // unchanged.
            Glide.with(this).load(value).into(mBinding.ivPhoto)
        }

    fun showLoading() {
        mBinding.lavLoading.apply {
            show()
            setVertical(true)
        }
        // Posting delays the start to a later main-thread message, after the show call above has
        // run.
        post {
            mBinding.lavLoading.startAnimation()
        }
    }

    fun hideLoading() {
        mBinding.lavLoading.apply {
            hide()
            stopAnimation()
        }
    }
}
