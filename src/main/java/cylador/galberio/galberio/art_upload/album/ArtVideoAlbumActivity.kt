package cylador.galberio.galberio.art_upload.album

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.galberio.module_framework.base.activity.BaseVmDbActivity
import com.galberio.module_framework.util.withExtras
import cylador.faceapp.galberio.databinding.ArtActivityVideoAlbumLayoutBinding
import cylador.galberio.art_net.model.ArtTemplateModel
import cylador.galberio.galberio.art_deatil.ArtTemplateDetailActivity
import cylador.galberio.galberio.art_upload.album.widget.ArtLocalVideo
import kotlinx.coroutines.launch

/**
 * Picks a local video. Select mode 1 (extra "type" == 1, the video enhancer) opens the detail
 * screen for it; any other mode hands it back as a sticky AlbumModel.
 */
class ArtVideoAlbumActivity : BaseVmDbActivity<AlbumViewModel, ArtActivityVideoAlbumLayoutBinding>() {

    fun getSelectMode(): Int? = intent.extras?.getInt("type")

    override fun initView(savedInstanceState: Bundle?) {
        dataBinding.faceDirSelectorView.setCallback { dataBinding.faceAlbumVIew.refreshAlbum() }
        dataBinding.faceAlbumVIew.setItemClickListener { video, _ ->
            if (video is ArtLocalVideo) {
                lifecycleScope.launch { selectVideo(this@ArtVideoAlbumActivity, video) }
            }
        }
        lifecycleScope.launch { dataBinding.faceAlbumVIew.fetchVideos() }
        dataBinding.faceDirSelectorView.loadAlbum()
    }

    override fun initListeners() = Unit

    /**
     * Opens the video enhancer's detail screen for the local video at path.
     */
    fun startVideoEdit(path: String, duration: Long) {
        val model = ArtTemplateModel().apply {
            materialType = 3
            materialSettings = 6
            materialName = path
            this.duration = duration
            previewMaterialPath = path
        }
        startActivity(Intent(this, ArtTemplateDetailActivity::class.java).withExtras("detailData" to model))
        finish()
    }
}
