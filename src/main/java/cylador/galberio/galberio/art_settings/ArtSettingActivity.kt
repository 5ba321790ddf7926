/*
 * Hosts the settings screen. It offers links for feedback email, store rating, legal pages,
 * payment and VIP redemption, along with a horizontal strip of processing works, a hidden QA
 * toggle and a pro banner driven by VIP state. initView wires the clicks and builds the work list
 * and settings rows, while initListeners observes WorksCenter so that the strip and its tip follow
 * the processing works. The activity is registered with the default EventBus from onCreate to
 * onDestroy, and the VIP state is read again on every resume.
 */
package cylador.galberio.galberio.art_settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.galberio.module_framework.base.activity.BaseVmVbActivity
import com.galberio.module_framework.ext.loadImage
import com.galberio.module_framework.ext.view.onSafeClickListener
import com.galberio.module_framework.util.AppInfoUtils
import com.galberio.module_framework.util.LinkNavigator
import com.galberio.module_framework.util.putExtras

import dj.VipManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import cylador.faceapp.galberio.R
import cylador.faceapp.galberio.databinding.ArtFragmentSettingsLayoutBinding
import cylador.galberio.art_eventmodel.GoHomePage
import cylador.galberio.art_make.WorksCenter
import cylador.galberio.art_widget.ArtCommonDialog
import cylador.galberio.galberio.art_mine.ArtMineActivity
import cylador.galberio.galberio.art_pay.ArtPaymentActivity
import cylador.galberio.galberio.art_pay.ArtUploadsBuyActivity

import app.works.db.WorksEntity

import analytics.AnalyticsTracker

import viewext.gone
import viewext.visible

class ArtSettingActivity : BaseVmVbActivity<ArtSettingViewModel, ArtFragmentSettingsLayoutBinding>() {
    /**
     * Assigned in initWorkList during initView; the processing-works observer calls it, so it must
     * exist before LiveData first delivers.
     */
    private lateinit var mAdapter: ArtMineWorksAdapter
    override fun initListeners() {
        WorksCenter.processingWorksLiveData.observe(this) {
            // The tip shows for both a null and an empty list, and the same value, null included,
            // is still handed to the adapter.
            if (!it.isNullOrEmpty()) {
                viewBinding.tvTips.visibility = View.GONE
            } else {
                viewBinding.tvTips.visibility = View.VISIBLE
            }
            mAdapter.setItems(it)
        }
        // The emitted value is ignored; each result only asks WorksCenter to refresh its entities.
        WorksCenter.artMakeResult.observe(this) {
            WorksCenter.refreshWorkEntity()
        }
    }

    /**
     * Delivered on the main thread while registered; any GoHomePage post closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goHomePage(event: GoHomePage) {
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.ivBack.onSafeClickListener {
            finish()
        }
        viewBinding.support.onSafeClickListener {
            sendFeedbackEmail(this)
        }
        viewBinding.rate.onSafeClickListener {
            // A null package name becomes empty, which makes openMarketPage return without doing
            // anything.
            openMarketPage(this, packageName ?: "")
        }
        viewBinding.terms.onSafeClickListener {
            LinkNavigator.INSTANCE.openTermsOfUse(this)
        }
        viewBinding.privacy.onSafeClickListener {
            LinkNavigator.INSTANCE.openPrivacyPolicy(this)
        }
        viewBinding.payment.onSafeClickListener {
            LinkNavigator.INSTANCE.openPayment(this)
        }
        viewBinding.vipRedemption.onSafeClickListener {
            VipRedemptionDialog.show(supportFragmentManager)
        }
        initWorkList()
        initSettings()
    }

    companion object {
        /**
         * The subject is left blank and the body carries the app version, so support can see which
         * build sent it; with a null context nothing is started.
         */
        fun sendFeedbackEmail(context: Context?) {
            val email = "support@app.example"
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "")
            emailIntent.putExtra(Intent.EXTRA_TEXT, "version: " + AppInfoUtils.getVersionName(context))
            context?.startActivity(Intent.createChooser(emailIntent, "Please select your mail client"))
        }

        /**
         * First tries the market URI when an activity resolves it, and otherwise opens the web
         * store page. If the fallback has no handler either, the ActivityNotFoundException is
         * caught and only logged.
         */
        fun openMarketPage(context: Context?, packageName: String) {
            if (context == null) {
                return
            }

            if (packageName.isEmpty()) {
                return
            }

            try {
                val uri = Uri.parse("market://details?id=$packageName")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                if (goToMarket.resolveActivity(context.packageManager) != null) {
                    context.startActivity(goToMarket)
                } else {
                    val webUri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    context.startActivity(Intent(Intent.ACTION_VIEW, webUri))
                }
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Deletion runs only from the dialog's positive button and is keyed by the entity's
     * jobIdValue; cancelling does nothing.
     */
    private fun onWorksDelete(worksEntity: WorksEntity) {
        ArtCommonDialog.showDialog(
            supportFragmentManager,
            title = getString(R.string.ai_delete_alert_title),
            content = getString(R.string.ai_delete_alert_des_title),
            positiveText = getString(R.string.ai_sure),
            negativeText = getString(R.string.ai_delete_alert_cancel_title),
            positiveClickListener = {
                WorksCenter.deleteWorkByJobId(worksEntity.jobIdValue)
            },
            negativeClickListener = {}
        )
    }

    private fun initWorkList() {
        viewBinding.workRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mAdapter = ArtMineWorksAdapter(::onWorksDelete)
        viewBinding.workRv.adapter = mAdapter
        viewBinding.workMore.setOnClickListener {
            // runCatching swallows any failure to start the screen, so a tap never crashes the
            // settings page.
            runCatching {
                startActivity(Intent(this, ArtMineActivity::class.java).putExtras())
            }
        }
        viewBinding.tvTips.setOnClickListener {
            runCatching {
                startActivity(Intent(this, ArtMineActivity::class.java).putExtras())
            }
        }
    }

    private fun initSettings() {
        // The QA row starts visible only when QA mode is already on, and the checkbox mirrors the
        // same flag.
        if (AppInfoUtils.isQaMode()) {
            viewBinding.qaLl.visible()
        } else {
            viewBinding.qaLl.gone()
        }
        viewBinding.qaCheck.isChecked = AppInfoUtils.isQaMode()
        // Tapping the version row repeatedly reveals the QA switch
        var clickCount = 3
        viewBinding.version.setTextRight(AppInfoUtils.getVersionName(this))
        // clickCount is captured by this listener and reset each time initSettings runs. Starting
        // at 3, the first three taps bring it to 0, and the fourth tap shows the row.
        viewBinding.version.setOnClickListener {
            if (clickCount <= 0) {
                viewBinding.qaLl.visible()
                return@setOnClickListener
            }
            clickCount -= 1
        }
        // Turning the switch on only stores the flag, while turning it off also hides the row
        // again until the version taps are repeated.
        viewBinding.qaCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            AppInfoUtils.setQaMode(isChecked)
            if (!isChecked) {
                viewBinding.qaLl.gone()
            }
        }
    }

    /**
     * Both branches load the same image. VIP users are routed to the uploads purchase screen and
     * others to the payment screen, and every call replaces the banner's click listener.
     */
    private fun updateVipState(isVip: Boolean) {
        if (isVip) {
            viewBinding.icAlreadyPro.visible()
            viewBinding.buttonLayout.gone()
            viewBinding.ivPro.loadImage(R.mipmap.art_tab_pro)
            viewBinding.llContainer.onSafeClickListener {
                runCatching {
                    startActivity(Intent(this, ArtUploadsBuyActivity::class.java).putExtras())
                }
                AnalyticsTracker.logEvent("setting_pro_click")
            }
        } else {
            viewBinding.icAlreadyPro.gone()
            viewBinding.buttonLayout.visible()
            viewBinding.ivPro.loadImage(R.mipmap.art_tab_pro)
            viewBinding.llContainer.onSafeClickListener {
                runCatching {
                    startActivity(Intent(this, ArtPaymentActivity::class.java).putExtras())
                }
                AnalyticsTracker.logEvent("setting_pro_click")
            }
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        AnalyticsTracker.logEvent("setting_view")
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so a purchase or redemption made on another screen updates the
        // banner on return.
        updateVipState(VipManager.isVip())
    }
}
