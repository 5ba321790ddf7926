/*
 * Keeps its own stack of activity controllers and runs Robolectric's main looper in small steps.
 * It starts the activities the app asks for and creates the manifest's content providers, which
 * Robolectric on its own does not do. Each runUntil turn idles the looper 50 ms; follow then
 * starts every queued intent on top, tears down finished activities and resumes the one below.
 * Tests call backend, then start, which boots once per application, then runUntil, awaitTop, click
 * or back. top skips finishing and destroyed entries, so a screen in the middle of closing never
 * counts as on top.
 */
package support

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.Choreographer
import android.view.View
import backend.BackendServer
import com.galberio.module_framework.util.DeviceIdHelper
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Plays the host system's part for the app under Robolectric: starts the activities the app asks
 * for, in order, with their lifecycles, and runs the main looper while background threads work.
 */
object Host {
    /**
     * Ordered bottom to top. Only follow removes entries, once it has destroyed them.
     */
    private val stack = ArrayList<ActivityController<out Activity>>()

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The activity on top that is still alive. */
    val top: Activity? get() = stack.lastOrNull { !it.get().isFinishing && !it.get().isDestroyed }?.get()

    fun backend() = BackendServer.ensureStarted()

    /**
     * Compared by identity, so boot runs once for each application object and again when a test
     * gets a new one.
     */
    private var booted: Application? = null

    /**
     * What the system does for a new process before the app's screens run: it creates the
     * manifest's content providers (Ktx, Firebase, androidx.startup, FileProvider), which
     * Robolectric leaves out. The device id is read once here, on the main thread.
     */
    fun boot() {
        if (booted === app) return
        booted = app
        // The main thread's choreographer first: Robolectric gives each frame to the first one
        // listening, and a video player starts one of its own on another thread.
        Choreographer.getInstance()
        // orEmpty covers a manifest without providers, for which the providers array is null.
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        for (provider in providers) {
            // Each provider is built from its class name and created with its manifest info.
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
        }
        DeviceIdHelper.getDeviceId()
    }

    /** Runs the main looper (its clock moves 50 ms a turn) until [done] holds; false on time-out. */
    fun runUntil(timeoutMs: Long = 20_000, done: () -> Boolean): Boolean {
        // The time-out is real time, not looper time. Each turn also sleeps 10 ms so background
        // threads can finish their work.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            follow()
            // done is checked after follow, so a condition on top sees activities started during
            // this turn.
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    /** Lets the app run for [ms] of real time, following the activities it starts. */
    fun settle(ms: Long = 1_500) {
        // A condition that never holds makes runUntil use its whole time.
        runUntil(ms) { false }
    }

    /** Starts the activity of [intent] on top, as the system would. */
    fun <T : Activity> start(intent: Intent): T {
        boot()
        // A frame each 16 ms of looper time, as a display gives: a screen that holds its first
        // draw (the splash) then waits for the next frame instead of redrawing at once.
        ShadowChoreographer.setPostFrameCallbackDelay(16)
        // The activity below is paused and stopped before the new one is created. One that is
        // already finishing is left for follow to destroy.
        stack.lastOrNull()?.let { if (!it.get().isFinishing) it.pause().stop() }
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent)
        stack.add(controller)
        // setup runs create, start, postCreate, resume and visible in turn.
        controller.setup()
        return controller.get()
    }

    inline fun <reified T : Activity> start(vararg extras: Pair<String, Any?>): T =
        start(com.galberio.module_framework.util.IntentUtils.putExtras(Intent(app, T::class.java), *extras))

    /** Starts what the app asked for and closes what finished. */
    private fun follow() {
        // Drains every queued start. An intent without a component has no class to build and is
        // dropped.
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            if (next.component != null) start<Activity>(next)
        }
        // Iterates over a copy, because entries are removed during the loop.
        for (controller in stack.toList()) {
            if (controller.get().isFinishing && !controller.get().isDestroyed) {
                controller.pause().stop().destroy()
                stack.remove(controller)
                // The new top is restarted and resumed only if it is not finishing itself; a
                // finishing one is torn down by this same loop.
                stack.lastOrNull()?.let { if (!it.get().isFinishing) it.start().resume() }
            }
        }
    }

    /** Runs until a [T] is on top (failing with the actual top otherwise) and returns it. */
    inline fun <reified T> awaitTop(timeoutMs: Long = 30_000): T {
        // The failure message names both the class expected and the activity actually on top.
        assertTrue("no ${T::class.java.simpleName} on top, but $top", runUntil(timeoutMs) { top is T })
        return top as T
    }

    /** Clicks the view [id] of the top activity. */
    fun click(id: Int) = top!!.findViewById<View>(id)!!.performClick()

    /** Presses back on the top activity. */
    fun back() {
        // onBackPressed is called directly, and the 300 ms settle lets any resulting finish go
        // through follow.
        top?.onBackPressed()
        settle(300)
    }
}
