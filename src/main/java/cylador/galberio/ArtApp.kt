/*
 * Sets up process-wide services at startup: crash capture, the works database and a demo-copy
 * coroutine in attachBaseContext, then a billing connection in onCreate. When billing reports a
 * connection, BillingConnectionListener checks the code and, only on OK, queries subscriptions and
 * purchase history in a MainScope coroutine. It writes the results to VipManager as VIP and
 * purchased flags.
 */
package cylador.galberio

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.galberio.module_framework.base.BaseApplication
import dj.VipManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import cylador.galberio.art_gallery.mvvm.ablum.ImageRecentDemoLoader
import cylador.galberio.art_make.WorksCenter
import cylador.galberio.galberio.art_pay.ArtPayClient
import xcrash.XCrash

class ArtApp : BaseApplication() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        XCrash.init(this)
        WorksCenter.instance.initDatabase(this)

        // launch returns at once, so attachBaseContext does not wait for the demo assets to finish
        // copying.
        MainScope().launch {
            ImageRecentDemoLoader.copyDemoFromAssets()
        }
    }

    override fun onCreate() {
        super.onCreate()
        ArtPayClient.instance.startConnection(BillingConnectionListener)
    }


    /**
     * An object implementing (Int) -> Unit, so it can be passed directly as the connection
     * callback; invoke only forwards the response code.
     */
    object BillingConnectionListener : (Int) -> Unit {

        override fun invoke(p1: Int) {
            onBillingConnected(p1)
        }

        private fun onBillingConnected(responseCode: Int) {
            // Any non-OK response code skips both queries and leaves VipManager unchanged.
            if (responseCode == BillingClient.BillingResponseCode.OK) {


                MainScope().launch {

                    // Any purchased and flagged purchase marks the user as subscribed
                    val purchaseResult = ArtPayClient.instance.querySubsPurchases()
                    if (purchaseResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        val purchases = purchaseResult.purchasesList
                        if (purchases.isNotEmpty()) {
                            for (purchase in purchases) {
                                // Only true is ever written here, so a failed query or a list
                                // without a purchased, acknowledged purchase leaves the earlier
                                // VIP state as it was.
                                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.isAcknowledged) {
                                    VipManager.setIsVip(true)
                                }
                            }
                        }
                    }

                    val purchaseHistoryResult = ArtPayClient.instance.queryPurchaseHistory()
                    if (purchaseHistoryResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The flag is true when history holds at least one record; a null or empty
                        // list gives false, and a failed query leaves it untouched.
                        VipManager.setPurchased(purchaseHistoryResult.purchaseHistoryRecordList.isNullOrEmpty().not())
                    }

                }

            }
        }
    }

}
