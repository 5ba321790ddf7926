/*
 * Holds one lazily created ArtVideoPager and exposes its flow cached in viewModelScope, so loaded
 * pages outlive configuration changes.
 */
package cylador.galberio.galberio.art_upload.album.widget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import ui.binding.adapter.ListItem

@ExperimentalPagingApi
class ArtVideoViewModel : ViewModel() {

    private val pagerLazy = lazy {
        ArtVideoPager.create()
    }

    val pager: ArtVideoPager by pagerLazy


    /**
     * Each read of this getter builds a new flow and cache, so reading it twice gives two
     * independent paging streams.
     */
    val pagingFlow: Flow<PagingData<ListItem>>
        get() = pager.createPagingFlow()
            .cachedIn(viewModelScope)
}
