/*
 * Loads album videos for Paging by row offset, not by key. The instance field offset grows by each
 * load's size, while the integer key only sets prevKey and nextKey.
 */
package cylador.galberio.galberio.art_upload.album.widget

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.binding.adapter.ListItem

@ExperimentalPagingApi
class ArtVideoPagingSource(
    private val videoQuery: LocalVideoQuery) : PagingSource<Int, ListItem>() {
     private var offset = 0

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, ListItem> {
        return try {
            val page = params.key ?: 0
            val result = withContext(Dispatchers.IO) {
                val result = ArrayList<ListItem>()
                // A first load of 30 reads rows 0 to 29 and leaves offset at 30, so the next load
                // of 10 reads rows 30 to 39.
                val data = LocalVideoQuery.queryAlbum(offset, params.loadSize)
                offset += params.loadSize
                result.addAll(data)
                result
            }
            LoadResult.Page(
                data = result,
                prevKey = if (page > 0) page - 1 else null,
                nextKey = if (result.isNotEmpty()) page + 1 else null
            )
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    /**
     * Null restarts a refresh from key null on a new source whose offset is 0, so loading begins
     * again at the first row.
     */
    override fun getRefreshKey(state: PagingState<Int, ListItem>): Int? {
        return null
    }

}
