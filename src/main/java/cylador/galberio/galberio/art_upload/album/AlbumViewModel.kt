/*
 * Loads one page of device videos from the media store off the main thread and publishes it
 * through the videos LiveData. getVideoFromAlbum launches in viewModelScope and runs queryVideos
 * on the IO dispatcher through flowOn. The result is then set from the collector back on
 * viewModelScope's main dispatcher, so observers receive each page as a whole new list.
 */
package cylador.galberio.galberio.art_upload.album

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import cylador.galberio.art_gallery.mvvm.ablum.AlbumMediaCursorLoader
import cylador.galberio.art_gallery.mvvm.ablum.ArtAlbum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class AlbumViewModel : BaseViewModel() {

    private val pageSize = 20
    var videos = MutableLiveData<ArrayList<AlbumModel>>()

    /**
     * Each call sets videos to that page alone, so a caller showing several pages has to
     * accumulate them itself.
     */
    fun getVideoFromAlbum(context: Context, pageNumber: Int) {
        viewModelScope.launch {
            flow {
                emit(queryVideos(context, pageNumber))
            }.flowOn(Dispatchers.IO).collect {
                videos.value = it
            }
        }
    }

    /**
     * Pages of 100 videos, pageNumber counting from 0. A null cursor gives an empty list.
     */
    private fun queryVideos(context: Context, pageNumber: Int): ArrayList<AlbumModel> {
        val videoList = ArrayList<AlbumModel>()
        // The offset is pageNumber * 100, so page 2 starts at row 200. It asks for up to 100 video
        // rows across ArtAlbum.ALL_ALBUM_ID.
        val cursor = AlbumMediaCursorLoader.queryAlbum(context, ArtAlbum.ALL_ALBUM_ID, pageNumber * 100, 100, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
        cursor?.use {
            while (it.moveToNext()) {
                // Throws if the cursor lacks a requested column; DATA is the file path that Glide
                // later loads as the cover.
                val data = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                val name = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
                val size = it.getLong(it.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
                val duration = it.getLong(it.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                videoList.add(AlbumModel(data, name, duration, size))
            }
        }
        cursor?.close()
        return videoList
    }
}
