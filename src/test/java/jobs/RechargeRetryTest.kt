/*
 * Checks that a failed coin grant is resent when Main resumes. One grant row is written to the
 * recharge-fail table as Gson JSON with its time, and then Main is opened. The test waits until
 * the table reads empty and then expects the user's quota to equal the grant's 200.
 */
package jobs

import com.android.billingclient.api.FakePlayStore
import com.galberio.module_framework.util.DeviceIdHelper
import com.google.gson.Gson
import cylador.galberio.art_db.model.ArtRechargeFail
import cylador.galberio.art_net.model.ArtAddQuotaRequest
import cylador.galberio.galberio.ArtMainActivity
import database.ArtDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.Host

/** Job 17: a coin grant that never reached the backend is sent again when the main screen resumes. */
@RunWith(RobolectricTestRunner::class)
class RechargeRetryTest {

    @Test
    fun storedFailedGrantIsResentOnResumeAndDropped() {
        FakePlayStore.reset()
        Host.backend()
        Host.boot()
        // As ArtAddQuotaUtil keeps a grant after its last failed try.
        val grant = ArtAddQuotaRequest().apply {
            // The quota of 200 set here is the amount the final check expects to see credited.
            userId = DeviceIdHelper.getDeviceId(); quota = 200; operationType = 1
            productId = "artface_upload_01"; purchaseToken = "token-failed-grant"
        }
        val dao = ArtDatabase.getRechargeFailDao()
        runBlocking { dao.insertOrReplace(ArtRechargeFail(Gson().toJson(grant), System.currentTimeMillis())) }
        Host.start<ArtMainActivity>()
        // Each poll reads the DAO synchronously through runBlocking, and both null and an empty
        // list count as the row being gone.
        assertTrue(Host.runUntil { runBlocking { dao.getAll() }.isNullOrEmpty() })
        assertEquals(200, quota())
    }
}
