/*
 * Calls queryUserQuota on ArtTemplateDetailViewModel twice, once before Host.backend starts and
 * once after. The failed call sets responseState to a NetResult and leaves the quota live data
 * null. The answered call fills the quota with a count of 0 and leaves responseState null.
 */
package jobs

import com.galberio.module_framework.network.NetResult
import cylador.galberio.galberio.art_deatil.ArtTemplateDetailViewModel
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
        // A new view model is used, so nothing from the failed call remains in its live data.
        val up = ArtTemplateDetailViewModel()
        up.queryUserQuota()
        assertTrue(Host.runUntil { up.getQuota().value != null })
        assertEquals(0, up.getQuota().value!!.quotaCount)
        assertNull(up.responseState.value)
    }
}
