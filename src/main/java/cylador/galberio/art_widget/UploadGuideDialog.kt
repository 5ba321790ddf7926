/*
 * Shows a centred dialog whose single button posts two EventBus events, starts ArtUploadActivity,
 * runs the optional callback and then dismisses itself, in that order.
 */
package cylador.galberio.art_widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.galberio.module_framework.util.IntentUtils
import org.greenrobot.eventbus.EventBus
import cylador.faceapp.galberio.R
import cylador.galberio.art_eventmodel.BackHomeEvent
import cylador.galberio.art_eventmodel.GoHomePage
import cylador.galberio.galberio.art_upload.ArtUploadActivity

class UploadGuideDialog(
    context: Context,
    val onUploadCallback: (() -> Unit)? = null
) : BaseBottomDialog(context) {

    override fun getLayoutResId(): Int = R.layout.art_dialog_upload_guide_layout

    /**
     * Overrides the base class gravity so this dialog sits in the middle of the screen.
     */
    override fun getGravity(): Int = Gravity.CENTER

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.toUpload)!!.setOnClickListener {
            // Both events are posted before the activity starts, so subscribers get them first.
            EventBus.getDefault().post(BackHomeEvent())
            EventBus.getDefault().post(GoHomePage())
            context.startActivity(IntentUtils.fillIntent(Intent(context, ArtUploadActivity::class.java)))
            onUploadCallback?.invoke()
            this.dismiss()
        }
    }

}
