/*
 * Checks the settings screen's redemption dialog against a backend that refuses every code. A
 * refused code shows the error message and leaves VIP and quota unchanged. A blank field asks for
 * a code and sends no request, and a refusal replaces an earlier message that is still up. Each
 * test opens a fresh settings screen in open and finishes it in close. redeem plays one whole
 * entry and returns the toast's text, which texts gathers from the toast's own view tree.
 */
package jobs

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.galberio.module_framework.util.ToastUtils
import cylador.faceapp.galberio.R
import cylador.galberio.galberio.art_settings.ArtSettingActivity
import dj.VipManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import support.Host

/** Job 19's redemption rules: what a code the backend does not take, or no code, leads to. */
@RunWith(RobolectricTestRunner::class)
class VipCodeRulesTest {
    /**
     * Set in open before each test and finished in close after it.
     */
    private lateinit var screen: ArtSettingActivity

    @Before
    fun open() {
        Host.backend()
        screen = Host.start<ArtSettingActivity>()
    }

    @After
    fun close() {
        screen.finish()
        // Lets Host's looper runs carry the finish through to destroy before the next test starts.
        Host.settle(200)
    }

    /** Types [code] into the redemption dialog, confirms, and returns the message shown (its toast left up unless [closeToast]). */
    private fun redeem(code: String, closeToast: Boolean = true): String {
        // The row ignores a second tap within half a second, as a user's taps are apart.
        Host.settle(600)
        // The row is clicked on the activity itself; Host.click is not used here.
        screen.findViewById<View>(R.id.vipRedemption)!!.performClick()
        var dialog: android.app.Dialog? = null
        assertTrue(Host.runUntil {
            // The dialog is found by its fragment tag. Waiting until it is showing means its views
            // exist before setText runs.
            dialog = (screen.supportFragmentManager.findFragmentByTag("VipRedemptionDialog") as DialogFragment?)?.dialog
            dialog?.isShowing == true
        })
        // The toast count before confirming. Only a count above this one counts as this entry's
        // message.
        val shown = ShadowToast.shownToastCount()
        dialog!!.findViewById<EditText>(R.id.editTxt)!!.setText(code)
        dialog!!.findViewById<View>(R.id.tv_positive)!!.performClick()
        assertTrue(Host.runUntil { ShadowToast.shownToastCount() > shown })
        // The toast uses a custom view, so its text is read from the TextViews inside it, and the
        // first non-empty one is the message.
        val text = texts(ShadowToast.getLatestToast().view!!).first()
        // The toast's window closes, as the system's does.
        if (closeToast) ToastUtils.cancelToast()
        return text
    }

    /**
     * Walks the tree depth-first: a TextView gives its text unless that text is empty, a ViewGroup
     * gives its children's texts in order, and any other view gives none.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun everyCodeIsRefused() {
        // The backend holds no codes: an unknown one and one that looks right are both refused.
        listOf("NOT-A-CODE", "VIP1000").forEach {
            // Both codes get the same refusal message, whether or not the code looks valid.
            assertEquals(screen.getString(R.string.str_please_redemption_error), redeem(it))
            assertFalse(VipManager.isVip())
            // Quota stays at zero, so the refusal granted no coins either.
            assertEquals(0, quota())
        }
    }

    @Test
    fun emptyFieldAsksForACodeAndSendsNothing() {
        // Three spaces count as an empty field.
        assertEquals(screen.getString(R.string.str_please_enter_redemption), redeem("   "))
        // A request would end in a second message (refused or redeemed).
        val shown = ShadowToast.shownToastCount()
        Host.settle(1_500)
        assertEquals(shown, ShadowToast.shownToastCount())
    }

    @Test
    fun aRefusalWhileTheEmptyFieldMessageIsUpReplacesIt() {
        // The user confirms an empty field, then types a code while that message is still up.
        redeem("   ", closeToast = false)
        // With closeToast false, the empty-field toast is still up when the next entry is
        // confirmed. The latest toast must now be the refusal.
        assertEquals(screen.getString(R.string.str_please_redemption_error), redeem("NOT-A-CODE"))
    }
}
