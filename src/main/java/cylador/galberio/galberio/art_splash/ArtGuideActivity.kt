/*
 * Walks the user through a list of guide pages, each pairing a text with a raw resource played in
 * guidePlayer, then opens ArtSplashProActivity. currentPage indexes guidePages. Each Next tap
 * advances it, and once it equals the list size, the activity leaves for the pro screen instead of
 * showing another page.
 */
package cylador.galberio.galberio.art_splash

import android.os.Bundle
import androidx.annotation.RawRes
import com.galberio.module_framework.base.activity.BaseVmDbActivity
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import com.galberio.module_framework.ext.getStringOrEmpty
import com.galberio.module_framework.util.ActivityMessenger
import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtActivitySplashLayoutGuideFirstBinding
import cylador.galberio.galberio.art_pay.ArtSplashProActivity
import analytics.AnalyticsTracker

class ArtGuideActivity : BaseVmDbActivity<BaseViewModel, ArtActivitySplashLayoutGuideFirstBinding>() {
    private var currentPage = 0
    private val guidePages: ArrayList<GuideModel> = arrayListOf(
        GuideModel(getStringOrEmpty(R.string.str_art_guide_1), R.raw.art_guide_first)
    )

    override fun initListeners() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        dataBinding.guidePlayer.playRaw(guidePages[currentPage].raw)
        dataBinding.guideNotice.text = guidePages[currentPage].content

        dataBinding.next.setOnClickListener {
            it.isClickable = false

            currentPage++
            if (guidePages.size == currentPage) {
                navigateToPro()
            } else {
                dataBinding.guidePlayer.playRaw(guidePages[currentPage].raw)
                dataBinding.guideNotice.text = guidePages[currentPage].content
            }

            // Logged after the increment: with the single page, the first tap makes currentPage 1
            // and logs userguide_2_view while navigating away.
            AnalyticsTracker.logEvent("userguide_${currentPage+1}_view")

            // Re-enable the button after a short delay to avoid repeated taps
            it.postDelayed({
                it.isClickable = true
            }, 500)
        }
    }

    override fun onBackPressed() {
        // Back press still ends on the pro screen: super finishes this activity and navigateToPro
        // starts the next one.
        super.onBackPressed()
        navigateToPro()
    }

    private fun navigateToPro() {
        ActivityMessenger.startActivity<ArtSplashProActivity>(this)
        finish()
    }

    data class GuideModel(val content: String, @RawRes val raw: Int)
}
