/*
 * Blocks repeat taps on a list item: onClick makes the target view unclickable, passes the
 * adapter's item at the fixed position to the adapter's item callback, then posts a runnable that
 * makes the view clickable again after delayMillis.
 */
package cylador.galberio.galberio.art_home

import android.view.View

class SafeItemClickListener(
    private val targetView: View,
    private val delayMillis: Long,
    private val adapter: ArtHomeAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        targetView.isClickable = false

        val callback = adapter.itemCallback
        if (callback != null) {
            // The position is fixed when the listener is built, so a list that has since shrunk
            // makes this index throw.
            val data = adapter.getItems()[position]
            callback.invoke(data)
        }
        // This runs even when the callback is null, but not when the callback throws.
        targetView.postDelayed(ReEnableClickRunnableItem(targetView), delayMillis)
    }

    class ReEnableClickRunnableItem(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }
}
