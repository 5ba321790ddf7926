/*
 * Exposes the paged stream of list items for the recent-photo album. createPager builds a Paging 3
 * Pager and returns its flow. Its factory makes a fresh ImagePagingSource from the image loader
 * and the demo loader.
 */
package cylador.galberio.art_gallery.mvvm.ablum

import ui.binding.adapter.ListItem
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

@ExperimentalPagingApi
class ImageRecentPager(
    private val imageLoader: AlbumImageLoader = AlbumImageLoader,
    private val imageRecentDemoLoader: ImageRecentDemoLoader
) {

    private fun createPagingConfig() = PagingConfig(
        pageSize = PAGE_SIZE,
        enablePlaceholders = true
    )

    fun createPager(pagingConfig: PagingConfig = createPagingConfig()): Flow<PagingData<ListItem>> {
        // The factory must build a new source each time, because Paging never reuses a source once
        // it has been invalidated.
        return Pager(
            config = pagingConfig,
            pagingSourceFactory = { ImagePagingSource(imageLoader, imageRecentDemoLoader) }
        ).flow
    }

    companion object {

        /**
         * Uses the shared AlbumImageLoader as the image loader.
         */
        fun create(imageRecentDemoLoader: ImageRecentDemoLoader): ImageRecentPager {
            return ImageRecentPager(
                imageRecentDemoLoader = imageRecentDemoLoader
            )
        }

        const val START_PAGE = 1
        const val PAGE_SIZE = 10
    }
}
