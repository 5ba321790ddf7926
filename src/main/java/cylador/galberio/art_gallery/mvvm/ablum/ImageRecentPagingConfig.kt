/*
 * Keeps the start page, a page size of 100 and a placeholder-enabled page config for the
 * recent-photo album, along with the same two loaders that ImageRecentPager takes.
 */
package cylador.galberio.art_gallery.mvvm.ablum

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingConfig

@ExperimentalPagingApi
class ImageRecentPagingConfig(
    private val imageLoader: AlbumImageLoader = AlbumImageLoader,
    private val imageRecentDemoLoader: ImageRecentDemoLoader
) {

    companion object {
        const val START_PAGE = 1
        const val PAGE_SIZE = 100
    }

    private fun createPagingConfig() = PagingConfig(
        pageSize = PAGE_SIZE,
        enablePlaceholders = true
    )
}
