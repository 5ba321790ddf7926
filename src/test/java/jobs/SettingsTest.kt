/*
 * Starts the settings screen and taps each row. Each started intent is read from the shadow
 * application before the host runs it. Viewer activities for the https and market schemes are
 * registered first, so those links have an activity to resolve to. The test then counts taps on
 * the version row until the QA row shows, and toggles the QA checkbox to check both
 * AppInfoUtils.isQaMode and the row's visibility. closeScreens finishes every screen after each
 * test.
 */
package jobs

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.CheckBox
import com.galberio.module_framework.util.AppInfoUtils
import cylador.faceapp.galberio.R
import cylador.galberio.galberio.art_pay.ArtPaymentActivity
import cylador.galberio.galberio.art_settings.ArtSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.Host

/** Job 19: the settings rows open their targets. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /** Leaves no screen alive for the next test (the screen observes app-wide live data). */
    @After
    fun closeScreens() {
        // Finishes whatever is on top until Host.top is null. Each finish must take its screen off
        // the top, or this loop never ends.
        while (true) (Host.top ?: break).finish()
        // The settle lets the lifecycle callbacks of the finished screens run.
        Host.settle(200)
    }

    /** Taps [id] on [screen] and returns the screen it asked for, before the host starts it. */
    private fun tap(screen: ArtSettingActivity, id: Int): Intent {
        screen.findViewById<View>(id)!!.performClick()
        // nextStartedActivity removes the intent from the queue, so each tap reads only its own.
        // If the tap started nothing, the null fails at this return.
        return shadowOf(Host.app).nextStartedActivity
    }

    /** An app on the device that views [scheme] links (a browser, the store). */
    private fun installViewerOf(scheme: String) {
        val viewer = ComponentName("viewer.$scheme", "viewer.$scheme.Main")
        // The activity is registered before its filter, since the filter is attached to that
        // component.
        shadowOf(Host.app.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(Host.app.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme(scheme)
        })
    }

    @Test
    fun rowsOpenMailStoreLinksAndTheHiddenQaSwitch() {
        listOf("https", "market").forEach(::installViewerOf)
        val screen = Host.start<ArtSettingActivity>()

        // The support row wraps the mail in a chooser, so the mail intent is read from the
        // chooser's EXTRA_INTENT.
        val chooser = tap(screen, R.id.support)
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@app.example", mail.dataString)
        // The expected text follows the installed package's versionName rather than a fixed
        // string.
        val version = Host.app.packageManager.getPackageInfo(Host.app.packageName, 0).versionName
        assertEquals("version: $version", mail.getStringExtra(Intent.EXTRA_TEXT))

        assertEquals("market://details?id=cylador.faceapp.galberio", tap(screen, R.id.rate).dataString)
        assertEquals("https://app.example/termsofuse.html", tap(screen, R.id.terms).dataString)
        assertEquals("https://app.example/privacypolicy.html", tap(screen, R.id.privacy).dataString)
        // The pro row leads a user who is not VIP to the payment screen.
        assertEquals(ArtPaymentActivity::class.java.name, tap(screen, R.id.ll_container).component?.className)

        // Three taps on the version row leave the QA switch hidden; the fourth shows it.
        val row = screen.findViewById<View>(R.id.version)!!
        val qa = screen.findViewById<View>(R.id.qaLl)!!
        // Taps are counted: after three the QA row is still GONE, and the fourth makes it VISIBLE.
        repeat(3) { row.performClick() }
        assertEquals(View.GONE, qa.visibility)
        row.performClick()
        assertEquals(View.VISIBLE, qa.visibility)
        val check = screen.findViewById<CheckBox>(R.id.qaCheck)!!
        // Each click toggles the checkbox. The first turns QA mode on, and the second turns it off
        // and hides the row again.
        check.performClick()
        assertTrue(AppInfoUtils.isQaMode())
        // Unchecked again, the switch hides.
        check.performClick()
        assertFalse(AppInfoUtils.isQaMode())
        assertEquals(View.GONE, qa.visibility)
    }
}
