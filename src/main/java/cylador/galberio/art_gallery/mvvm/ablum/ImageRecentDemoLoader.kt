/*
 * Builds the short list of recent photos shown together with the bundled demo images.
 * copyDemoFromAssets fills the shared demoCache with copied file paths; until it has run, the demo
 * list is empty. getRecent reads the recent-photo table, drops demo copies, appends the demo
 * copies and keeps at most 10. loadRecentDemo wraps that result in one RecentDemoPhotoCollect item
 * and keeps it on this instance.
 */
package cylador.galberio.art_gallery.mvvm.ablum

import ui.binding.adapter.ListItem
import com.galberio.module_framework.ext.withDefault
import database.ArtDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import photos.LocalPhoto
import photos.PhotoItem
import cylador.galberio.art_gallery.mvvm.utils.FileHelper
import cylador.galberio.art_gallery.mvvm.widget.RecentDemoPhotoCollect

class ImageRecentDemoLoader() {

    private val recentItems = mutableListOf<ListItem>()

    private fun toImageItems(list: List<String>): List<LocalPhoto> {
        // Only the path is set; every other LocalPhoto field gets an empty or zero value.
        return list.map { LocalPhoto("", it, 0L, 0, 0, 0L, 0L, "") }
    }

    // Recent photos that are not demo copies, followed by the demo copies; at most 10 items
    suspend fun getRecent(): List<PhotoItem> = withContext(Dispatchers.Default) {
        val photos = runCatching {
            ArtDatabase.getRecentPhotoDao().getRecentPhotos()
        }.getOrElse {
            it.printStackTrace()
            return@withContext toImageItems(demoCache)
        }

        runCatching {
            if (photos.isEmpty()) {
                return@runCatching toImageItems(demoCache)
            }
            val nonDemoPhotos = photos.filterNot { demoCache.contains(it.path) }
            val imageItems = nonDemoPhotos.map { LocalPhoto("", it.path, 0L, 0, 0, 0L, 0L, "") }

            (imageItems + toImageItems(demoCache)).take(10)
        }.getOrElse {
            it.printStackTrace()
            toImageItems(demoCache)
        }
    }

    private suspend fun getRecentAndDemo(): List<ListItem> = withContext(Dispatchers.Default) {
        mutableListOf<ListItem>(RecentDemoPhotoCollect(getRecent()))
    }

    suspend fun loadRecentDemo(): List<ListItem> {
        val items = recentItems
        // Only the first call builds the list; later calls on the same instance return the stored
        // items unchanged.
        if (items.isNotEmpty()) {
            return items
        }

        val newItems = getRecentAndDemo()
        recentItems.addAll(newItems)
        return newItems
    }

    companion object {
        val demoPaths = listOf(
            "demo/face-two.png",
            "demo/face-three.png",
            "demo/face-four.png"
        )

        /**
         * Stays empty until copyDemoFromAssets finishes, and every getRecent call reads it.
         */
        var demoCache: List<String> = emptyList()

        suspend fun copyDemoFromAssets() {
            // Each asset path is replaced by the path returned from
            // FileHelper.copyAssetToFilesDir, kept in demoPaths order.
            demoCache = withDefault {
                demoPaths.map {
                    FileHelper.copyAssetToFilesDir(it)
                }
            }
        }
    }
}
