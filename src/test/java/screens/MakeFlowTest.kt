package screens

import android.content.Intent
import android.os.Looper
import androidx.appcompat.R as AppCompatR
import backend.BackendServer
import cylador.faceapp.galberio.R
import cylador.galberio.art_make.ArtCheckImageActivity
import cylador.galberio.art_net.model.ArtTemplateModel
import cylador.galberio.galberio.art_pay.ArtPaymentActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The check screen's gates: a user who may not make the template is sent to the payment screen. */
@RunWith(RobolectricTestRunner::class)
class MakeFlowTest {

    @Before
    fun start() = BackendServer.ensureStarted()

    /** Confirms [template] on the check screen with a face photo; returns the screen it starts. */
    private fun confirm(template: ArtTemplateModel): Intent {
        val app = RuntimeEnvironment.getApplication()
        val face = File(app.filesDir, "face.png").apply { writeBytes(ByteArray(16)) }
        val intent = Intent(app, ArtCheckImageActivity::class.java)
            .putExtra("templateModel", template).putExtra("imagePath", face.path)
        val controller = Robolectric.buildActivity(ArtCheckImageActivity::class.java, intent)
        // The build's library R classes lack android:lStar, so a plain AppCompat theme.
        controller.get().setTheme(AppCompatR.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        activity.findViewById<android.view.View>(R.id.tvConfirm)!!.performClick()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no screen started")
    }

    @Test
    fun freshUserOnProTemplateGoesToPayment() {
        val pro = ArtTemplateModel().apply { materialType = 1; materialSettings = 2; tencentMaterialId = "tpl_video_pro" }
        assertEquals(ArtPaymentActivity::class.java.name, confirm(pro).component?.className)
    }

    @Test
    fun tooLittleQuotaOnPerSecondTemplateGoesToPayment() {
        // Ten hours of video costs 36000 coins, more than any pack or plan grants.
        val perSecond = ArtTemplateModel().apply { materialType = 1; materialSettings = 4; tencentMaterialId = "tpl_video_second"; duration = 36_000_000 }
        assertEquals(ArtPaymentActivity::class.java.name, confirm(perSecond).component?.className)
    }
}
