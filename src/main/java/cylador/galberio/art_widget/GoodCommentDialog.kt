/*
 * Shows a bottom dialog with four tappable views, each wired in initViews, and every listener
 * closes the dialog after its own action. The views are looked up lazily from the layout, so a
 * lookup first runs when initViews attaches the listeners. The positive view calls
 * ArtSettingActivity.openMarketPage with the app's package name, the negative one calls
 * ArtSettingActivity.sendFeedbackEmail, and the outside and close views only dismiss.
 */
package cylador.galberio.art_widget

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import cylador.faceapp.galberio.R
import cylador.galberio.galberio.art_settings.ArtSettingActivity

class GoodCommentDialog(private val activity: Activity) : BaseBottomDialog(activity) {

    override fun getLayoutResId(): Int {
        return R.layout.art_dialog_good_comment
    }

    /**
     * The lookup runs on first access; the !! throws if the layout has no view with this id.
     */
    val positiveView: TextView by lazy { findViewById<TextView>(R.id.tv_positive)!! }

    val negativeView: TextView by lazy { findViewById<TextView>(R.id.tv_negative)!! }

    val outsideView: View by lazy { findViewById<View>(R.id.viewOutSide)!! }

    val closeView: View by lazy { findViewById<View>(R.id.close)!! }

    override fun initViews(savedInstanceState: Bundle?) {
        positiveView.setOnClickListener {
            ArtSettingActivity.openMarketPage(activity, activity.packageName ?: "")
            dismiss()
        }

        negativeView.setOnClickListener {
            ArtSettingActivity.sendFeedbackEmail(activity)
            dismiss()
        }

        outsideView.setOnClickListener {
            dismiss()
        }

        closeView.setOnClickListener {
            dismiss()
        }
    }
}
