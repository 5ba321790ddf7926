/*
 * Drives the quota history screen against the local backend. The device's user is granted 1000
 * through a purchase, and 5 is then taken through a sub-quota call. The test checks that the
 * RecyclerView lists exactly these two bills with their signed counts, the deduction first. A
 * second fetch through the screen's view model must replace the rows, not append to them.
 */
package jobs

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import art.api.ArtNetworkClient
import com.galberio.module_framework.util.DeviceIdHelper
import cylador.faceapp.galberio.R
import cylador.galberio.art_net.model.ArtAddQuotaRequest
import cylador.galberio.art_net.model.ArtSubUserQuotaRequest
import cylador.galberio.galberio.art_pay.UploadHistoryActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.Host

/** Job 18: the coin history lists the user's grants (+N) and deductions (-N), newest first. */
@RunWith(RobolectricTestRunner::class)
class CoinHistoryTest {

    @Test
    fun historyShowsGrantsAndDeductions() {
        Host.backend()
        // Backend and app must both be up before the API service and the device id are used below.
        Host.boot()
        val api = ArtNetworkClient.getApiService()
        // The grant and the deduction go to the device's own id, whose history the screen is
        // expected to list.
        val user = DeviceIdHelper.getDeviceId()
        runBlocking {
            api.addQuotaAndroid(ArtAddQuotaRequest().apply { userId = user; quota = 1000; operationType = 2; purchaseToken = "history-yearly" })
            api.addSubUserQuota(ArtSubUserQuotaRequest().apply { userId = user; quota = 5 })
        }
        val history = Host.start<UploadHistoryActivity>()
        val rows = history.findViewById<RecyclerView>(R.id.rv_history)!!
        // Waits until the second row is bound, because the rows arrive from an asynchronous fetch.
        assertTrue(Host.runUntil { rows.findViewHolderForAdapterPosition(1) != null })
        val counts = (0..1).map { rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_count)!!.text.toString() }
        // The texts must match exactly: the grant has a space after its plus sign, and the
        // deduction has none before its digits.
        assertEquals(listOf("-5", "+ 1000"), counts)
        assertEquals(2, rows.adapter!!.itemCount)
        // Fetched again, the same two rows replace the shown ones.
        history.viewModel.getQuotaBill()
        // Gives the second fetch a second of looper time before the rows are counted.
        Host.settle(1_000)
        assertEquals(2, rows.childCount)
    }
}
