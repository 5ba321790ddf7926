/*
 * Blocks repeat taps on the settings view: onClick makes it unclickable, runs the adapter's
 * onSettingClick if set, then re-enables it after delayMillis.
 */
package cylador.galberio.galberio.art_home

import android.view.View

class SettingSafeClickListener(
    private val targetView: View,
    private val delayMillis: Long,
    private val adapter: ArtHomeAdapter,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        targetView.isClickable = false

        adapter.onSettingClick?.invoke()

        // This runs only if onSettingClick returns without throwing.
        targetView.postDelayed(ReEnableClickRunnable(targetView), delayMillis)
    }

    class ReEnableClickRunnable(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }
}
