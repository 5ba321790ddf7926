package cylador.galberio.art_gallery.mvvm.ablum

import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import photos.RecentDemoMoreItem
import ui.binding.adapter.ListItem

@ExperimentalPagingApi
class ImageViewModel : BaseViewModel() {

    /**
     * This is fine despite the declaration order. Both values are lazy, so recentDemoLoader is
     * built on first access, after construction.
     */
    private val pagerBuilder by lazy { ImageRecentPager.create(recentDemoLoader) }

    private val recentDemoLoader by lazy { ImageRecentDemoLoader() }

    /**
     * One pager, built on first read and cached in the view model, so a later read (after a
     * configuration change) gets the pages already loaded.
     */
    val pagingData: Flow<PagingData<ListItem>> by lazy { pagerBuilder.createPager().cachedIn(viewModelScope) }

    private fun newDemoItem() = RecentDemoMoreItem()

    override fun onCleared() {
        super.onCleared()
    }

}
