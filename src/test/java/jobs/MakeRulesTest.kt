/*
 * Tests of the check and make screens' rules. confirm() starts the backend and Main, waits for the
 * bucket config, writes a 96-pixel grey face in the given format, and opens the check screen with
 * a template before tapping Confirm. The tests then watch the toast and the top screen. template()
 * builds the model from a type, a settings value and an id. In these tests type 2 is an image
 * template and type 1 a video template, while settings 2 is a Pro template and settings 4 a
 * per-second one. The last test lays out an ArtScanView and checks its drawable's bitmap
 * afterwards.
 */
package jobs

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import com.galberio.module_framework.util.ToastUtils
import cylador.faceapp.galberio.R
import cylador.galberio.art_make.ArtCheckImageActivity
import cylador.galberio.art_make.ArtMakeActivity
import cylador.galberio.art_make.widget.ArtScanView
import cylador.galberio.art_net.model.ArtTemplateModel
import cylador.galberio.art_upload.CosUploadManager
import cylador.galberio.galberio.ArtMainActivity
import cylador.galberio.galberio.art_pay.ArtPaymentActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import support.Host

/**
 * Job 6's rules on the check and make screens: a face the backend cannot read is refused before any
 * make, a failed make shows the server's reason, and a user who may not make the template pays first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real image codecs, so a WebP face stays WebP
class MakeRulesTest {

    /** Confirms [template] with a face saved as [format] on the check screen, as a user coming from the gallery. */
    private fun confirm(template: ArtTemplateModel, format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG) {
        // The backend comes first, so Main's resume has a bucket and an audit switch to fetch.
        Host.backend()
        // Main fetches the bucket and the audit switch on resume.
        Host.start<ArtMainActivity>()
        // Confirm uploads the face, so the test waits until a bucket name is known.
        assertTrue(Host.runUntil { !CosUploadManager.getBucketConfig().bucketName.isNullOrEmpty() })
        // The extension is taken from the format name: PNG gives "png", JPEG gives "jpeg", and
        // WEBP_LOSSY gives "webp" because of substringBefore('_').
        val face = File(Host.app.filesDir, "face." + format.name.lowercase().substringBefore('_'))
        val bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }
        // use closes the stream, so the file is complete before the check screen reads it.
        face.outputStream().use { bitmap.compress(format, 90, it) }
        ToastUtils.cancelToast()
        // These are the extra keys the check screen reads, given as the gallery passes them.
        Host.start<ArtCheckImageActivity>("imagePath" to face.path, "templateModel" to template)
            .findViewById<android.view.View>(R.id.tvConfirm)!!.performClick()
    }

    @After
    fun close() = closeScreens()

    private fun template(type: Int, settings: Int, id: String) =
        ArtTemplateModel().apply { materialType = type; materialSettings = settings; tencentMaterialId = id; duration = 1000 }

    @Test
    fun faceTheBackendCannotReadIsRefusedWithoutAMake() {
        // The stand-in reads PNG and JPEG but not WebP, so its moderation does not pass the face.
        confirm(template(2, 1, "tpl_image_free"), Bitmap.CompressFormat.WEBP_LOSSY)
        // The check screen shows this text when moderation refuses the face.
        assertTrue(Host.runUntil { toastText() == "No face detected" })
        // The settle then assert shows that no make screen opened after the refusal.
        Host.settle(500)
        assertTrue(Host.top is ArtCheckImageActivity)
    }

    @Test
    fun failedImageMakeShowsTheServersReason() {
        // A template the server no longer has: FailedOperation.FuseMaterialNotAuth.
        confirm(template(2, 1, "tpl_withdrawn"))
        // The make goes through an upload and the server, so it gets up to 30 s before the app
        // returns to Main.
        assertTrue(Host.runUntil(30_000) { Host.top is ArtMainActivity })
        // The toast must show the app's unusable-content string, not a raw server message.
        assertEquals(Host.app.getString(R.string.str_upload_content_is_unusable), toastText())
    }

    @Test
    fun failedVideoMakeShowsTheServersReason() {
        // This is the same failure for a video template, which must end the same way.
        confirm(template(1, 1, "tpl_withdrawn"))
        assertTrue(Host.runUntil(30_000) { Host.top is ArtMainActivity })
        assertEquals(Host.app.getString(R.string.str_upload_content_is_unusable), toastText())
    }

    @Test
    fun freshUserOnProTemplateGoesToPayment() {
        // A fresh user has no subscription, so a Pro template opens the paywall.
        confirm(template(1, 2, "tpl_video_pro"))
        assertTrue(Host.runUntil { Host.top is ArtPaymentActivity })
    }

    @Test
    fun tooLittleQuotaOnPerSecondTemplateGoesToPayment() {
        // One second costs a coin; a fresh user has none.
        confirm(template(1, 4, "tpl_video_second"))
        // The test expects the paywall here, not a make.
        assertTrue(Host.runUntil { Host.top is ArtPaymentActivity })
    }

    @Test
    fun horizontalScanLeavesItsImagesBitmapWhole() {
        // This attribute set points the view's unit_scan_img at art_crow, as a layout would.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.unit_scan_img, "@drawable/art_crow").build()
        // Laying out at 400 by 200 with setVertical(false) runs the horizontal sizing path.
        ArtScanView(Host.app, attrs).apply { setVertical(false) }.layout(0, 0, 400, 200)
        // The drawable is read again from the app after layout, and the assert fails if that path
        // recycled the bitmap behind it.
        assertFalse((Host.app.getDrawable(R.drawable.art_crow) as BitmapDrawable).bitmap.isRecycled)
    }
}
