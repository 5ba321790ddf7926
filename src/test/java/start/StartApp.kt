/*
 * Boots the app through Host from the package's launch intent and runs it for eight seconds of
 * real time. It then draws the top activity's window into a PNG.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import support.Host
import java.io.File

/**
 * Starts the app as its host would: the application, then the manifest's launcher activity, then
 * whatever it starts, until the app rests. Prints the top activity and saves its window as
 * target/app-start.png. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        Host.backend()
        // The type is plain Activity because the launcher class is read from the manifest at run
        // time.
        Host.start<android.app.Activity>(Host.app.packageManager.getLaunchIntentForPackage(Host.app.packageName)!!)
        Host.settle(8_000)
        val top = Host.top!!
        println("Top activity: ${top.javaClass.name}")
        val view = top.window.decorView
        // Width and height are held to at least 1, because createBitmap throws for a zero size,
        // which a window that was never laid out would give.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The relative path resolves against the working directory of the test run.
        File("target/app-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
