/*
 * Pages a list whose key-0 page holds the recent-demo items, a photos header and, for the
 * all-album view only, a more item. Later keys read the next window of images from the current
 * album, with the media-store offset kept in loadedCount.
 */
package cylador.galberio.art_gallery.mvvm.ablum

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.galberio.module_framework.base.BaseApplication
import com.galberio.module_framework.ext.getStringOrEmpty
import com.galberio.module_framework.ext.dpToPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import photos.PhotoHeader
import photos.RecentDemoMoreItem
import cylador.faceapp.galberio.R
import ui.binding.adapter.ListItem

@ExperimentalPagingApi
class ImagePagingSource(
    private val imageLoader: AlbumImageLoader,
    private val imageRecentDemoLoader: ImageRecentDemoLoader,
) : PagingSource<Int, ListItem>() {

    private var loadedCount = 0

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ListItem> {
        val key = params.key ?: 0
        return try {
            val items = withContext(Dispatchers.IO) {
                val newItems = arrayListOf<ListItem>()
                if (key == 0) {
                    loadedCount = 0

                    newItems += imageRecentDemoLoader.loadRecentDemo()
                    newItems += PhotoHeader(getStringOrEmpty(R.string.txt_photos), dpToPx(20f))
                    if (AlbumImageLoader.currentAlbumId == ArtAlbum.ALL_ALBUM_ID) {
                        newItems += RecentDemoMoreItem()
                    }
                } else {
                    val currentItems = AlbumImageLoader
                        .loadCurrentImages(loadedCount, params.loadSize)
                    // Advances by the requested size rather than the returned count, because
                    // filtered rows still use up the window; e.g. loadSize 30 with 25 kept images
                    // moves the offset from 30 to 60.
                    loadedCount += params.loadSize
                    newItems += currentItems
                }
                newItems
            }
            // The header makes key 0 non-empty, so it always offers next key 1; an empty image
            // page ends appending.
            LoadResult.Page(items, if (key > 0) key - 1 else null, if (items.isNotEmpty()) key + 1 else null)
        } catch (ex: Exception) {
            LoadResult.Error(ex)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ListItem>): Int? {
        // With no refresh key, every refresh restarts at key 0, which also resets loadedCount.
        return null
    }
}
