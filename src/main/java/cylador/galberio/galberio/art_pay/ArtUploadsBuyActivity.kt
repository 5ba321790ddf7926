/*
 * Shows a screen for buying upload access. It switches between a description and a join button by
 * VIP status each time the screen resumes, and the join button opens ArtPaymentActivity.
 */
package cylador.galberio.galberio.art_pay

import dj.VipManager
import android.content.Intent
import android.os.Bundle
import com.galberio.module_framework.base.activity.BaseVmVbActivity
import com.galberio.module_framework.base.activity.viewmodel.BaseViewModel
import com.galberio.module_framework.util.IntentUtils
import viewext.gone
import viewext.visible
import cylador.faceapp.galberio.databinding.ArtActivityUploadPayLayoutBinding

class ArtUploadsBuyActivity :
    BaseVmVbActivity<BaseViewModel, ArtActivityUploadPayLayoutBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.titleBar.onCloseClick = { finish() }
        viewBinding.toJoin.setOnClickListener {
            startPayment()
        }
    }

    override fun initListeners() {
    }

    /**
     * The VIP check runs on every resume, not just at creation. That way a status change made
     * while the user was on another screen, such as the payment screen, shows when they come back.
     */
    override fun onResume() {
        super.onResume()
        // Each branch shows one of the two views and hides the other, so VIP users never see the
        // join button.
        if (VipManager.isVip()) {
            viewBinding.topDes.visible()
            viewBinding.toJoin.gone()
        } else {
            viewBinding.topDes.gone()
            viewBinding.toJoin.visible()
        }
    }

    private fun startPayment() {
        // No extras are passed, so the payment screen starts with an empty intent.
        // Failures while launching the payment screen are swallowed
        runCatching {
            startActivity(IntentUtils.putExtras(Intent(this, ArtPaymentActivity::class.java)))
        }
    }
}
