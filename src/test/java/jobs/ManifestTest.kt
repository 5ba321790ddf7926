/*
 * Checks what the manifest declares against what actually runs. The launch intent must resolve to
 * the splash screen. Every declared activity is started through Robolectric with the extras it
 * needs and must show content, or be the splash screen still running. Every generated binding
 * class in the package of ArtActivityMainLayoutBinding is found by listing its class directory,
 * and each one's static inflate is called by reflection.
 */
package jobs

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtActivityMainLayoutBinding
import cylador.galberio.art_net.model.ArtTemplateModel
import cylador.galberio.galberio.art_splash.ArtSplashActivity
import cylador.galberio.galberio.art_upload.ArtUploadGuideActivity
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.Host

/** Issue 10: what the manifest declares starts, and every layout inflates through its binding. */
@RunWith(RobolectricTestRunner::class)
class ManifestTest {

    @Test
    fun launcherIsTheSplashScreen() {
        val launch = Host.app.packageManager.getLaunchIntentForPackage(Host.app.packageName)
        // The launch intent's component must name the splash screen's class.
        assertEquals(ArtSplashActivity::class.java.name, launch?.component?.className)
    }

    @Test
    fun everyDeclaredActivityStartsWithItsLayout() {
        // The backend and boot come first, so screens that fetch data while being created have
        // something to answer them.
        Host.backend()
        Host.boot()
        val face = File(Host.app.filesDir, "demo/face-two.png").path
        val template = ArtTemplateModel().apply { materialType = 2; materialSettings = 1; tencentMaterialId = "tpl_image_free" }
        // The extras each screen reads; the others need none.
        val extras = mapOf<String, Array<Pair<String, Any?>>>(
            "ArtTemplateDetailActivity" to arrayOf("detailData" to template),
            "ArtCheckImageActivity" to arrayOf("templateModel" to template, "imagePath" to face),
            "ArtMakeActivity" to arrayOf("templateModel" to template, "imagePath" to face),
            "ArtResultActivity" to arrayOf("jobId" to "job-none"),
        )
        // GET_ACTIVITIES fills in the activities array.
        val declared = Host.app.packageManager.getPackageInfo(Host.app.packageName, PackageManager.GET_ACTIVITIES).activities!!
        // This floor keeps an empty or shrunken list from letting the loop below pass without
        // checking anything.
        assertTrue(declared.size >= 16)
        for (info in declared) {
            // asSubclass throws if a declared name is not an Activity.
            val type = Class.forName(info.name).asSubclass(Activity::class.java)
            // Screens missing from the map get an empty array from orEmpty, so they start without
            // extras.
            val intent = com.galberio.module_framework.util.IntentUtils.putExtras(Intent(Host.app, type), *extras[type.simpleName].orEmpty())
            // setup() takes the activity through create, start and resume and makes it visible, so
            // the layout is in place.
            val controller = Robolectric.buildActivity(type, intent).setup()
            val content = controller.get().findViewById<ViewGroup>(android.R.id.content)!!
            // The launcher shows the system splash screen of its theme and has no layout of its own.
            assertTrue(info.name, content.childCount > 0 || type == ArtSplashActivity::class.java && !controller.get().isFinishing)
            // Each screen is torn down before the next starts, so screens do not pile up.
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        // A real activity's inflater lets layouts resolve their theme attributes.
        val screen = Robolectric.buildActivity(ArtUploadGuideActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(screen)
        val pkg = ArtActivityMainLayoutBinding::class.java.`package`.name
        // The package path resolves to the directory of compiled classes. File(URI) needs that
        // directory on disk, not inside a jar.
        val dir = File(ClassLoader.getSystemResource(pkg.replace('.', '/')).toURI())
        // Only class names ending in "Binding" are kept, and each is loaded by its full name.
        val bindings = dir.list()!!.map { it.removeSuffix(".class") }.filter { it.endsWith("Binding") }.map { Class.forName("$pkg.$it") }
        // This floor guards against an empty directory making the loop pass without checking
        // anything.
        assertTrue(bindings.size >= 50)
        for (binding in bindings) {
            try {
                // Into a parent, as a <merge> layout only inflates there.
                val root = runCatching { binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java) }
                    .map { it.invoke(null, inflater, FrameLayout(screen), true) }
                    .getOrElse { binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, FrameLayout(screen)) }
                assertTrue(binding.simpleName, root != null)
            } catch (e: InvocationTargetException) {
                // Unwrapping the reflective wrapper makes the failure show the binding's name and
                // the real cause.
                throw AssertionError(binding.simpleName, e.targetException)
            }
        }
    }
}
