package cylador.galberio.galberio.art_home

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

// Layout, detach and scroll-state callbacks are overridden as no-ops.
class ArtTemplateStaggeredGridLayoutManager(spanCount:Int, orientation:Int) :
    StaggeredGridLayoutManager(spanCount, orientation) {

    /**
     * Because super is never called, StaggeredGridLayoutManager's own child layout never runs
     * here.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {

    }

    /**
     * Skipping super also skips the base class's detach handling.
     */
    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {

    }

    override fun onScrollStateChanged(state: Int) {

    }

}
