/*
 * Blocks repeat taps on the search view: onClick makes it unclickable, runs the adapter's
 * onSearchClick if set, then re-enables it after delayMillis.
 */
package cylador.galberio.galberio.art_home

import android.view.View

class SearchSafeClickListener(
    private val targetView: View,
    private val delayMillis: Long,
    private val adapter: ArtHomeAdapter,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        targetView.isClickable = false

        adapter.onSearchClick?.invoke()

        // This runs only if onSearchClick returns without throwing.
        targetView.postDelayed(ReEnableClickRunnable(targetView), delayMillis)
    }

    class ReEnableClickRunnable(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }
}
