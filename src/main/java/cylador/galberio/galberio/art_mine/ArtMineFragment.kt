/*
 * Shows the user's works in a three-column grid, or an empty placeholder when there are none. Data
 * comes from WorksCenter: initData observes processingWorksLiveData, whose lists go through
 * updateWorksList into mAdapter, and artMakeResult, each of whose values makes WorksCenter reload
 * the list. updateWorksList relies on mAdapter having been set by initView. Deletion starts in the
 * adapter's delete icon and goes through a confirmation dialog, and only its positive button
 * removes the work.
 */
package cylador.galberio.galberio.art_mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import com.galberio.module_framework.util.IntentUtils
import app.works.db.WorksEntity
import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtFragmentMineLayoutBinding
import cylador.galberio.art_make.WorksCenter
import cylador.galberio.art_make.model.ArtMakeResult
import cylador.galberio.art_widget.ArtCommonDialog
import cylador.galberio.galberio.art_upload.ArtUploadActivity
import ui.base.ViewBindingVmFragment

class ArtMineFragment : ViewBindingVmFragment<ArtMineViewModel, ArtFragmentMineLayoutBinding>() {

    private lateinit var mAdapter: ArtWorksAdapter

    /**
     * Each new make result asks WorksCenter to reload the works list. An object, not a lambda: a
     * lambda that captures nothing is one instance for every fragment, and LiveData refuses one
     * observer under two views (Main's Mine tab and the Mine screen).
     */
    private val resultObserver = object : Observer<ArtMakeResult> {
        override fun onChanged(value: ArtMakeResult) {
            WorksCenter.instance.refreshWorkEntity()
        }
    }
    private val worksObserver = Observer<List<WorksEntity>> {
        updateWorksList(it)
    }

    /**
     * Receives the adapter's delete callback and removes the work by its job id only if the user
     * confirms.
     */
    private fun onWorksDelete(item: WorksEntity) {
        ArtCommonDialog.showDialog(childFragmentManager,
            title = resources.getString(R.string.ai_delete_alert_title),
            content = resources.getString(R.string.ai_delete_alert_des_title),
            positiveText = resources.getString(R.string.ai_sure),
            negativeText = resources.getString(R.string.ai_delete_alert_cancel_title),
            positiveClickListener = {
                WorksCenter.instance.deleteWorkByJobId(item.jobIdValue)
            }, negativeClickListener = {})
    }

    /**
     * A null list and an empty list both show llEmpty and hide the tips and the grid. The value is
     * still passed on, so the adapter clears its old rows.
     */
    private fun updateWorksList(items: List<WorksEntity>?) {
        if (!items.isNullOrEmpty()) {
            getBinding().tvTips.visibility = View.VISIBLE
            getBinding().recyclerView.visibility = View.VISIBLE
            getBinding().llEmpty.visibility = View.GONE
        } else {
            getBinding().tvTips.visibility = View.GONE
            getBinding().recyclerView.visibility = View.GONE
            getBinding().llEmpty.visibility = View.VISIBLE
        }
        mAdapter.setItems(items)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If the fragment has no view yet, setup stops here: the adapter, the create button and
        // the first refresh are all skipped.
        val recyclerView = getView()?.findViewById<RecyclerView>(R.id.recyclerView) ?: return
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        mAdapter = ArtWorksAdapter(this::onWorksDelete)
        recyclerView.adapter = mAdapter

        val tvCreate = getBinding().tvCreate
        // Disabled for a short time after a click so a double tap opens only one screen
        tvCreate.setOnClickListener {
            tvCreate.isClickable = false
            // The outer runCatching covers requireActivity throwing when the fragment is detached,
            // and the inner one covers startActivity failing. In either case the re-enable below
            // still gets scheduled.
            runCatching {
                val context = requireActivity()
                runCatching {
                    context.startActivity(
                        IntentUtils.putExtras(Intent(context, ArtUploadActivity::class.java))
                    )
                }
            }
            // The button stays unclickable for 500 ms after each tap.
            tvCreate.postDelayed({
                tvCreate.isClickable = true
            }, 500)
        }

        // Requests a load at setup so the list fills without waiting for a new make result.
        WorksCenter.instance.refreshWorkEntity()
    }

    override fun requestData() {
        AnalyticsTracker.logEvent("mine_view")
    }

    override fun onDestroy() {
        super.onDestroy()
        WorksCenter.instance.also {
            // removeObserver does nothing for an observer that is no longer registered, so this is
            // harmless after the view owner has already dropped it.
            it.processingWorksLiveData.removeObserver(worksObserver)
            it.artMakeResult.removeObserver(resultObserver)
        }
    }


    override fun initData() {
        WorksCenter.instance.run {
            // LiveData hands its latest value to a newly added observer, so a re-created view gets
            // the current list and also triggers one refresh from any existing make result.
            this.processingWorksLiveData.observe(viewLifecycleOwner, worksObserver)
            this.artMakeResult.observe(viewLifecycleOwner, resultObserver)
        }
    }
}
