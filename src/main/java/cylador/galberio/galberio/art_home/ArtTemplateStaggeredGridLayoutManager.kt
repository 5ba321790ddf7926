package cylador.galberio.galberio.art_home

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

// Detach and scroll-state callbacks are overridden as no-ops; layout is the base class's.
class ArtTemplateStaggeredGridLayoutManager(spanCount:Int, orientation:Int) :
    StaggeredGridLayoutManager(spanCount, orientation) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
    }

    /**
     * Skipping super also skips the base class's detach handling.
     */
    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {

    }

    override fun onScrollStateChanged(state: Int) {

    }

}
