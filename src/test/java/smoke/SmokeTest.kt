package smoke

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmokeTest {
    @Test
    fun strings() {
        val ctx = RuntimeEnvironment.getApplication()
        println("APPNAME=" + ctx.getString(ctx.resources.getIdentifier("app_name", "string", ctx.packageName)))
        println("ABC=" + ctx.getString(androidx.appcompat.R.string.abc_action_bar_home_description))
    }
}
