package gallery

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.R as AppCompatR
import androidx.recyclerview.widget.RecyclerView
import com.galberio.module_framework.base.BaseApplication
import cylador.galberio.art_gallery.ArtGalleryActivity
import cylador.galberio.art_gallery.mvvm.ablum.ImageRecentDemoLoader
import cylador.galberio.art_gallery.mvvm.model.album.entity.SelectPhoto
import cylador.galberio.art_gallery.mvvm.widget.RecentDemoView
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class GalleryTest {

    @Test
    fun pickingAPhotoPostsSelectPhoto() {
        // The recent strip shows the demo copies when no recent photo is stored.
        val photo = File(RuntimeEnvironment.getApplication().filesDir, "face.png").apply { writeBytes(ByteArray(16)) }
        ImageRecentDemoLoader.demoCache = listOf(photo.path)

        val controller = Robolectric.buildActivity(ArtGalleryActivity::class.java)
        // A plain AppCompat theme: the build's library R classes lack android:lStar, so the
        // Material theme's colour state lists (the load-state footer's button) cannot inflate here.
        controller.get().setTheme(AppCompatR.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val cell = waitFor { firstCell(activity.dataBinding.faceAlbumVIew) }
        cell.performClick()

        assertEquals(photo.path, EventBus.getDefault().getStickyEvent(SelectPhoto::class.java)?.photoPath)
        assertTrue(activity.isFinishing)
    }

    /** The first photo cell of the recent strip, once the album pages have been laid out. */
    private fun firstCell(view: View): View? = when {
        view is RecentDemoView -> (view.getChildAt(0) as ViewGroup).let { strip ->
            (0 until strip.childCount).map { strip.getChildAt(it) }.filterIsInstance<RecyclerView>().firstOrNull()?.getChildAt(0)
        }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstCell(view.getChildAt(it)) }
        else -> null
    }

    private fun <T : Any> waitFor(find: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("not shown")
    }
}
