/*
 * Shows the upload quota billing history in a list. initView asks the view model to load the
 * records and sets up the adapter. initListeners observes liveData and either fills the adapter or
 * shows the empty layout. mAdapter is lateinit, so initView must run before the observer receives
 * any data.
 */
package cylador.galberio.galberio.art_pay

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galberio.module_framework.base.activity.BaseVmVbActivity
import viewext.gone
import viewext.visible
import cylador.faceapp.galberio.databinding.ArtActivityUploadHistoryLayoutBinding
import cylador.galberio.art_net.model.ArtRechargeHistoryModel

class UploadHistoryActivity :
    BaseVmVbActivity<UploadHistoryViewModel, ArtActivityUploadHistoryLayoutBinding>() {

    private lateinit var mAdapter: UploadHistoryAdapter
    override fun initView(savedInstanceState: Bundle?) {
        // The request starts before the adapter is created. Its result arrives later through
        // liveData, so it is not handled here.
        viewModel.getQuotaBill()
        viewBinding.ivBack.setOnClickListener(SafeClickListener(viewBinding.ivBack,500,this))
        viewBinding.rvHistory.layoutManager =
            LinearLayoutManager(this@UploadHistoryActivity)
        mAdapter = UploadHistoryAdapter()
        viewBinding.rvHistory.adapter = mAdapter
    }

    override fun initListeners() {
        viewModel.liveData.observe(this@UploadHistoryActivity) { data: List<ArtRechargeHistoryModel>? ->
            if(!data.isNullOrEmpty()){
                mAdapter.setItems(data)
                viewBinding.emptyLayout.root.gone()
            }else{
                viewBinding.emptyLayout.root.visible()
            }
        }
    }

    /**
     * Handles the back button. It finishes the activity and blocks repeat taps on the clicked view
     * for delayMillis.
     */
    private class SafeClickListener(
        private val clickedView: View,
        private val delayMillis: Long,
        private val activity: UploadHistoryActivity
    ) : View.OnClickListener {

        private class ReenableClickRunnable(private val clickedView: View) : Runnable {
            override fun run() {
                clickedView.isClickable = true
            }
        }

        /**
         * 处理点击事件
         *
         * @param view 被点击的视图
         * @implNote 本方法会在视图被点击时调用，执行相关业务逻辑
         */
        override fun onClick(view: View) {
            // Clicks are turned off before finishing, so a second tap during the close is ignored.
            clickedView.isClickable = false
            activity.finish()
            // The re-enable is posted to the view's own queue, so it runs on the UI thread after
            // the delay, here 500 ms.
            clickedView.postDelayed(ReenableClickRunnable(clickedView), delayMillis)
        }
    }
}
