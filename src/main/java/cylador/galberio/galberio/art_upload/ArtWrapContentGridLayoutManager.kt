/*
 * Grid layout manager that runs the normal GridLayoutManager layout pass but catches any Throwable
 * from it, logging only the message at debug level instead of rethrowing.
 */
package cylador.galberio.galberio.art_upload

import android.content.Context
import android.util.Log

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ArtWrapContentGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Throwable) {
            Log.d("WrapContentGridLayoutManager", e.message.orEmpty())
        }
    }
}
