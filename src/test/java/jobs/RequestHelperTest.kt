package jobs

import art.api.ArtNetworkClient
import com.galberio.module_framework.network.NetResult
import com.galberio.module_framework.util.DeviceIdHelper
import cylador.galberio.art_net.model.CodeByUserRequest
import cylador.galberio.galberio.art_deatil.ArtTemplateDetailViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.Host

/** Issue 4: launchRequest carries a real ArtApi call's answer into the view model. */
@RunWith(RobolectricTestRunner::class)
class RequestHelperTest {

    @Test
    fun thrownCallReachesResponseStateAndAnswerReachesLiveData() {
        Host.boot()
        // No backend yet: the call throws (connection refused).
        val down = ArtTemplateDetailViewModel()
        down.queryUserQuota()
        assertTrue(Host.runUntil { down.responseState.value != null })
        assertTrue(down.responseState.value is NetResult)
        assertNull(down.getQuota().value)

        Host.backend()
        runBlocking { ArtNetworkClient.getApiService().addQuotaByCode(CodeByUserRequest(DeviceIdHelper.getDeviceId(), "VIP1000")) }
        val up = ArtTemplateDetailViewModel()
        up.queryUserQuota()
        assertTrue(Host.runUntil { up.getQuota().value != null })
        assertEquals(1000, up.getQuota().value!!.quotaCount)
        assertNull(up.responseState.value)
    }
}
