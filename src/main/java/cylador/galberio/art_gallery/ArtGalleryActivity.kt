/*
 * Shows the local album grid with a folder selector and turns a tap on a local photo into a result
 * for the caller. The default path saves the path as a recent photo, posts it, and closes. The
 * upload path copies the file into the cache, uploads the copy behind a loading indicator, and
 * posts the uploaded path.
 */
package cylador.galberio.art_gallery

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.paging.ExperimentalPagingApi
import com.galberio.module_framework.base.activity.BaseVmDbActivity
import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtGalleryActivityGalleryBinding
import cylador.galberio.art_gallery.mvvm.ablum.ImageViewModel
import cylador.galberio.art_gallery.mvvm.model.album.entity.SelectPhoto
import cylador.galberio.art_gallery.mvvm.model.album.entity.SelfUploadImage
import cylador.galberio.art_db.model.ArtRecentPhoto
import cylador.galberio.art_upload.CosUploadManager
import database.ArtDatabase
import java.io.File
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import photos.LocalPhoto

/**
 * Picks a photo. By default it hands the photo back as a sticky SelectPhoto; with extra
 * "type" == 1 it first uploads it and hands back a SelfUploadImage (a custom template scene).
 */
@OptIn(ExperimentalPagingApi::class)
class ArtGalleryActivity : BaseVmDbActivity<ImageViewModel, ArtGalleryActivityGalleryBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // The album grid is reloaded each time the folder selector closes.
        dataBinding.faceDirSelectorView.setOnCloseListener { dataBinding.faceAlbumVIew.refreshAlbum() }
        // Taps on items other than LocalPhoto are ignored.
        dataBinding.faceAlbumVIew.setItemClickListener { photo, _ ->
            if (photo is LocalPhoto) onPhotoPicked(photo.path)
        }
        lifecycleScope.launch { dataBinding.faceAlbumVIew.fetchImages() }
        dataBinding.faceDirSelectorView.loadAlbums()
    }

    override fun initListeners() = Unit

    private fun onPhotoPicked(photoPath: String) {
        // A missing extra reads as 0, so only an explicit 1 takes the upload path.
        if (intent.getIntExtra("type", 0) != 1) {
            lifecycleScope.launch {
                // The picked face joins the recent photos (the gallery's recent list, Main's audit).
                ArtDatabase.getRecentPhotoDao().insert(ArtRecentPhoto(photoPath))
                // Posted sticky, so a subscriber that registers later still receives it.
                EventBus.getDefault().postSticky(SelectPhoto(photoPath))
                finish()
            }
            return
        }
        lifecycleScope.launch {
            showLoading()
            // Any failure in copying or uploading ends in onFailure. copyTo with overwrite true
            // replaces an earlier cache file that has the same name.
            runCatching {
                // A copy goes up: the moderation step deletes the file it checked.
                CosUploadManager.upload(this@ArtGalleryActivity, File(photoPath).copyTo(File(cacheDir, File(photoPath).name), true))
            }.onSuccess {
                dismissLoading()
                // Not sticky, so only subscribers registered at that moment receive it.
                EventBus.getDefault().post(SelfUploadImage(it.cosPath, photoPath))
                finish()
            }.onFailure {
                dismissLoading()
                // The activity stays open, so another photo can be picked.
                showToast(R.string.str_upload_failed)
            }
        }
    }
}
