/*
 * Shared helpers for the job tests. They find and read Main's Home grid, close every open screen
 * between tests, read the latest toast, ask the backend for the user's coins, and bring up a
 * connected billing client on a fresh Play state. They also pay on a payment screen, await suspend
 * calls while the main looper turns, pick a face from the gallery's recent strip, and make
 * ArtFFmpegServer bindable. playConnected must run before a test that pays, and buyOnPayment
 * expects a payment screen to open.
 */
package jobs

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import art.api.ArtNetworkClient
import com.android.billingclient.api.FakePlayStore
import com.galberio.module_framework.util.DeviceIdHelper
import com.zallator.module_framework.R as FrameworkR
import cylador.faceapp.galberio.R
import cylador.galberio.art_gallery.ArtGalleryActivity
import cylador.galberio.galberio.ArtMainActivity
import cylador.galberio.galberio.art_home.ArtHomeAdapter
import cylador.galberio.galberio.art_pay.ArtPayClient
import cylador.galberio.galberio.art_pay.ArtPaymentActivity
import ffmpeg.server.ArtFFmpegServer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.Host

// Small helpers the job tests share (what Host does not offer).

/** The stand-in's templates (data/backend.json), in its order. */
internal val STAND_IN_TEMPLATES = listOf("tpl_video_free", "tpl_video_pro", "tpl_video_second", "tpl_image_free", "tpl_image_pro", "tpl_image_coin")

/** Main's Home grid, once the pager has created it. */
internal fun homeGrid(main: ArtMainActivity): RecyclerView {
    // The grid lives in a pager page that is created after Main starts, so this waits for it. The
    // result of runUntil is not asserted, so a page that never appears ends in a
    // NullPointerException at the return.
    Host.runUntil { main.findViewById<RecyclerView>(R.id.templateRecyclerView) != null }
    return main.findViewById(R.id.templateRecyclerView)!!
}

/** The templates the grid's template cells show, top to bottom. */
internal fun shownTemplates(grid: RecyclerView): List<String> = (0 until grid.childCount).map { grid.getChildAt(it) }
    .filter { it.findViewById<View>(R.id.templateImage) != null }
    // A cell whose refill is not laid out yet has no position.
    .map { grid.getChildAdapterPosition(it) }.filter { it != RecyclerView.NO_POSITION }
    .map { (grid.adapter as ArtHomeAdapter).getItems()[it].tencentMaterialId }

/** Closes every screen still open, so a class's next test starts Main afresh (as after the process ends). */
internal fun closeScreens() {
    // Each pass finishes the current top screen and settles 100 ms so the finish takes effect
    // before Host.top is read again. The loop ends only when no screen is left.
    while (Host.top != null) Host.top!!.finish().also { Host.settle(100) }
}

/** The text of the app's latest toast (ToastUtils puts it in a custom view). */
internal fun toastText(): String? =
    ShadowToast.getLatestToast()?.view?.findViewById<TextView>(FrameworkR.id.tv_title)?.text?.toString()

/** The user's coins on the backend stand-in. */
internal fun quota() = runBlocking { ArtNetworkClient.getApiService().getQuota(DeviceIdHelper.getDeviceId()) }.data.quotaCount

/** Nothing bought on Play, the backend up, the app booted and its billing client connected. */
internal fun playConnected() {
    // The reset comes before the boot, so the billing client the app connects sees no purchases
    // left by an earlier test.
    FakePlayStore.reset()
    Host.backend()
    Host.boot()
    // Later purchases and queries need a client that has finished connecting, so the helper
    // returns only once getConnectionState() reports 2.
    Host.runUntil { ArtPayClient.getConnectionState() == 2 }
}

/** On the payment screen a job opened: once its plans load, Play records the purchase and the plan [sku] (else the preselected one) is paid. */
internal fun buyOnPayment(sku: Int? = null) {
    Host.awaitTop<ArtPaymentActivity>()
    // The settle gives the screen time to show its plans before anything is tapped.
    Host.settle(1_000)
    // The purchase is recorded before Continue is tapped, so the flow that payContinue starts
    // finds it.
    FakePlayStore.recordPurchase("artface1.0")
    // [sku] is the view id of a plan cell, for example R.id.paySku2 in OwnVideoSwapTest. With null
    // nothing is clicked, so the preselected plan is the one bought.
    sku?.let { Host.click(it) }
    Host.click(R.id.payContinue)
}

/** [call]'s answer, awaited as a screen's coroutine awaits it: the main thread keeps turning (Play answers through it). */
internal fun <T> whileMainTurns(call: suspend () -> T): T {
    // MainScope dispatches on the main thread, so the call runs there as a screen's coroutine
    // would. Blocking the main thread with runBlocking around the call would stop the looper that
    // the answer comes back through.
    val answer = MainScope().async { call() }
    // runUntil keeps the main looper turning until the Deferred completes. Asserting completion
    // means the await below returns at once instead of blocking.
    assertTrue(Host.runUntil { answer.isCompleted })
    return runBlocking { answer.await() }
}

/** Picks the [index]th photo of the gallery's recent strip (the demo faces), scrolling the strip to it. */
internal fun pickRecentFace(index: Int = 0) {
    val gallery = Host.awaitTop<ArtGalleryActivity>()
    var cell: View? = null
    Host.runUntil {
        // The strip is scrolled on every pass because the cell at [index] may not be attached yet.
        // Scrolling brings it among the strip's children once layout runs.
        val strip = gallery.findViewById<RecyclerView>(R.id.rvRecentDemo)?.apply { scrollToPosition(index) }
        // Cells are matched by adapter position, not by child index, since after a scroll child 0
        // need not be position 0.
        cell = strip?.children?.firstOrNull { strip.getChildAdapterPosition(it) == index }
        cell != null
    }
    // The result of runUntil is not asserted, so a cell that never shows ends in a
    // NullPointerException here.
    cell!!.performClick()
}

/** The system's part in binding ArtFFmpegServer: whoever binds it gets the created service's binder. */
internal fun ffmpegServerBindable() {
    // The service is built and created through Robolectric so that its onBind can hand out a
    // binder.
    val service = Robolectric.buildService(ArtFFmpegServer::class.java).create().get()
    val component = ComponentName(Host.app, ArtFFmpegServer::class.java)
    // This registers that binder with the shadow application for the service's component. Any
    // bindService aimed at ArtFFmpegServer then connects with this same binder.
    shadowOf(Host.app).setComponentNameAndServiceForBindService(component, service.onBind(Intent().setComponent(component)))
}
