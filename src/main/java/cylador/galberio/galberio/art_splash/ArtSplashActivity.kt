/*
 * Startup screen that keeps the system splash visible while it resolves an API host and the user's
 * subscription state, then opens the guide, the pro offer or the main screen and closes itself.
 * onCreate launches a coroutine that awaits prepareLaunch, picks the next screen from stored
 * preferences and VIP state, and finishes after starting it. An optional integer "type" extra is
 * forwarded as a sticky tab event for the next screen to pick up.
 */
package cylador.galberio.galberio.art_splash

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.galberio.module_framework.base.activity.BaseActivity
import com.galberio.module_framework.util.SwapFacePreferencesDataSource
import com.galberio.module_framework.util.TimeUtil
import com.galberio.module_framework.util.withExtras
import com.zallator.module_framework.R

import art.api.ArtApi
import art.api.ArtNetworkClient
import dj.VipManager
import org.greenrobot.eventbus.EventBus
import cylador.galberio.art_messaging.ArtGoTabEvent
import cylador.galberio.galberio.ArtMainActivity
import cylador.galberio.galberio.art_pay.ArtPayClient
import cylador.galberio.galberio.art_pay.ArtSplashProActivity

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class ArtSplashActivity : BaseActivity() {

    companion object {
        const val SPLASH_MODE = 3
    }

    /**
     * The same slide-alpha transition is applied here and at the end of onCreate, so leaving the
     * splash animates consistently.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_aplha_in, R.anim.slide_aplha_out)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()

        super.onCreate(savedInstanceState)

        val contentView = findViewById<View>(android.R.id.content)!!
        // Suppress drawing so the splash screen stays until the next screen is opened.
        contentView.viewTreeObserver.addOnPreDrawListener {
            false
        }

        // Any extra value is stringified and parsed; a missing or non-numeric value gives null and
        // a negative number is ignored, so only values of zero or more post an event.
        val type = intent.extras?.get("type")?.toString()?.toIntOrNull()
        if (type != null) {
            if (type >= 0) {
                // Posted sticky so a subscriber registered later, after the next screen starts,
                // still receives the tab to open.
                EventBus.getDefault().postSticky(ArtGoTabEvent(type))
            }
        }
        lifecycleScope.launch {
            prepareLaunch()

            // The guide takes priority; needShowPro runs only for non-VIP users after the guide
            // was seen, so its daily counter is never consumed otherwise.
            if (needShowGuide()) {
                // Stored before starting the guide, so the guide appears only on the first launch
                // even if starting it fails.
                SwapFacePreferencesDataSource.putData("guide_showed", true)
                runCatching {
                    this@ArtSplashActivity.startActivity(
                        Intent(
                            this@ArtSplashActivity,
                            ArtGuideActivity::class.java
                        ).withExtras()
                    )
                }
            } else if (!VipManager.isVip() && needShowPro()) {
                runCatching {
                    this@ArtSplashActivity.startActivity(
                        Intent(
                            this@ArtSplashActivity,
                            ArtSplashProActivity::class.java
                        ).withExtras()
                    )
                }
            } else {
                runCatching {
                    this@ArtSplashActivity.startActivity(
                        Intent(
                            this@ArtSplashActivity,
                            ArtMainActivity::class.java
                        ).withExtras()
                    )
                }
            }
            // Runs after whichever start attempt, including a failed one swallowed by runCatching,
            // which also releases the held splash.
            this@ArtSplashActivity.finish()
        }
        overridePendingTransition(R.anim.slide_aplha_in, R.anim.slide_aplha_out)

    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Each of the two steps is capped at 5000 ms and its failures are logged rather than thrown,
     * so launch waits at most about 10.5 s including the fixed 500 ms delay.
     */
    private suspend fun prepareLaunch() {
        kotlin.runCatching {
            withTimeout(5000) {
                kotlin.runCatching {
                    ArtNetworkClient.getApiService().getMaterialCdn()
                }.onSuccess {
                    ArtApi.overrideHost = it.data.endpoint
                }
            }
        }.onFailure {
            Log.d("initSomething", it.message.toString())
        }

        kotlin.runCatching {
            withTimeout(5000) {
                val queryPurchasesResult = ArtPayClient.instance.querySubsPurchases()
                if (queryPurchasesResult.billingResult.responseCode == BillingResponseCode.OK) {
                    var isPurchased = false
                    // isPurchased becomes true once any returned purchase is acknowledged and then
                    // stays true.
                    queryPurchasesResult.purchasesList.forEach {
                        if (isPurchased || it.isAcknowledged)
                            isPurchased = true
                    }
                    // Set only on an OK response; on other codes or a timeout the earlier VIP
                    // value is kept.
                    VipManager.setIsVip(isPurchased)
                }
            }
        }.onFailure {
            Log.d("initSomething", it.message.toString())
        }

        delay(500)
    }

    private suspend fun needShowGuide(): Boolean {
        return !SwapFacePreferencesDataSource.getData("guide_showed", false)
    }

    /**
     * Allows two pro screens per day: on a new day it stores the day with count 1 and returns
     * true; the same day with count 1 stores 2 and returns true; count 2 returns false.
     */
    private suspend fun needShowPro(): Boolean {
        val day = SwapFacePreferencesDataSource.getData("splash_pro_show_day", "")
        val curDay = TimeUtil.timeDay
        if (day == curDay) {
            val showCount = SwapFacePreferencesDataSource.getData("splash_pro_show_count", 0)
            if (showCount < 2) {
                SwapFacePreferencesDataSource.putData("splash_pro_show_count", showCount + 1)
                return true
            } else {
                return false
            }
        } else {
            SwapFacePreferencesDataSource.putData("splash_pro_show_day", curDay)
            SwapFacePreferencesDataSource.putData("splash_pro_show_count", 1)
            return true
        }
    }
}
