/*
 * Builds the Paging flow for the video album. Each Pager generation gets a fresh
 * ArtVideoPagingSource over the given query, and pages hold PAGE_SIZE items with placeholders
 * enabled.
 */
package cylador.galberio.galberio.art_upload.album.widget

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import ui.binding.adapter.ListItem

@ExperimentalPagingApi
class ArtVideoPager(
    private val videoQuery: LocalVideoQuery = LocalVideoQuery
) {
    companion object {
        const val STARTING_PAGE = 1
        const val PAGE_SIZE = 10

        fun create() = ArtVideoPager()
    }

    /**
     * With no initialLoadSize set, the library loads three pages at first, so the first request
     * asks for 30 items.
     */
    fun defaultConfig(): PagingConfig {
        return PagingConfig(PAGE_SIZE, enablePlaceholders = true)
    }

    fun createPagingFlow(pagingConfig: PagingConfig = defaultConfig()): Flow<PagingData<ListItem>> {
        return Pager(pagingConfig) {
            ArtVideoPagingSource(videoQuery)
        }.flow
    }

}
