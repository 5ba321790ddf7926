/*
 * Blocks repeat taps on the VIP view: onClick makes it unclickable, runs the adapter's onVipClick
 * if set, then re-enables it after delayMillis.
 */
package cylador.galberio.galberio.art_home

import android.view.View

class VipSafeClickListener(
    private val targetView: View,
    private val delayMillis: Long,
    private val adapter: ArtHomeAdapter,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        targetView.isClickable = false

        adapter.onVipClick?.invoke()

        // This runs only if onVipClick returns without throwing.
        targetView.postDelayed(ReEnableClickRunnable(targetView), delayMillis)
    }

    class ReEnableClickRunnable(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }
}
