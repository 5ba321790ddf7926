/*
 * Blocks repeat taps on the upload view: onClick makes it unclickable, runs the adapter's
 * onUploadClick if set, then re-enables it after delayMillis.
 */
package cylador.galberio.galberio.art_home

import android.view.View

class UploadSafeClickListener(
    private val targetView: View,
    private val delayMillis: Long,
    private val adapter: ArtHomeAdapter,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        targetView.isClickable = false

        adapter.onUploadClick?.invoke()

        // This runs only if onUploadClick returns without throwing.
        targetView.postDelayed(ReEnableClickRunnable(targetView), delayMillis)
    }

    class ReEnableClickRunnable(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }
}
