/*
 * Checks that the app's resources and the framework module's resources load under Robolectric with
 * a plain Application, so none of the app's startup code runs. Two framework layouts must inflate,
 * and a few strings, a dimension and an appcompat string must resolve to their values.
 */
package res

import android.app.Application
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import cylador.faceapp.galberio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.zallator.module_framework.R as FrameworkR

/** The linked resources load with the ids of the two R classes in src/main/java. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun loadingDialogInflates() {
        // The LoadingDialog theme wraps the context, so the layout's theme attributes resolve when
        // it inflates.
        val context = ContextThemeWrapper(app, FrameworkR.style.LoadingDialog)
        val root = LayoutInflater.from(context).inflate(FrameworkR.layout.dialog_common_loading, null)
        assertNotNull(root.findViewById<TextView>(FrameworkR.id.description))
    }

    @Test
    fun commonToastInflates() {
        val root = LayoutInflater.from(app).inflate(FrameworkR.layout.layout_common_toast, null)
        root.findViewById<ImageView>(FrameworkR.id.iv_type)!!.setImageResource(FrameworkR.mipmap.ic_toast_success)
        // There is no assertion: the test passes if inflating and setting the image and text throw
        // nothing, and !! fails it if an id is absent.
        root.findViewById<TextView>(FrameworkR.id.tv_title)!!.text = app.getString(R.string.str_saved_gallery)
    }

    @Test
    fun stringsResolve() {
        assertEquals("Face Swap", app.getString(R.string.app_name))
        assertEquals("Purchase successful", app.getString(R.string.str_buy_success))
        assertEquals("Upload", app.getString(R.string.str_upload))
        // dp_16 resolves to pixels, so it equals 16 times the display's density.
        assertEquals(16f * app.resources.displayMetrics.density, app.resources.getDimension(FrameworkR.dimen.dp_16))
        assertEquals("Navigate home", app.getString(androidx.appcompat.R.string.abc_action_bar_home_description))
    }
}
