package cylador.galberio.galberio.art_upload

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import com.galberio.module_framework.base.activity.BaseVmVbActivity
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import com.galberio.module_framework.ext.view.onSafeClickListener
import com.galberio.module_framework.util.IntentUtils
import cylador.faceapp.galberio.databinding.ArtActivityUploadGuideLayoutBinding
import cylador.galberio.galberio.art_upload.album.ArtVideoAlbumActivity

/**
 * Shown before the first upload: good and bad example videos. "Get it" marks the guide seen
 * (default pref `upload_guide`, read by ArtUploadActivity) and opens the album; close goes back.
 */
class ArtUploadGuideActivity : BaseVmVbActivity<BaseViewModel, ArtActivityUploadGuideLayoutBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.guideTitleBar.onCloseClick = { finish() }
    }

    override fun initListeners() {
        viewBinding.getIt.onSafeClickListener {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putBoolean("upload_guide", false).apply()
            runCatching {
                startActivity(IntentUtils.putExtras(Intent(this, ArtVideoAlbumActivity::class.java)))
            }
            finish()
        }
    }
}
