// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing 7, not served
// here), with only the members the app calls. It talks to FakePlayStore instead of Google Play:
// startConnection always connects, and a purchase flow ends in USER_CANCELED unless a test
// recorded a purchase of that product (FakePlayStore.recordPurchase). The suspend queries of
// billing-ktx are in BillingClientKotlin.kt. As in the real client, listeners are called on the
// main thread (at once when the call is made there, else posted to the main looper).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    // Connection states as getConnectionState reports them
    private static final int DISCONNECTED = 0;
    private static final int CONNECTED = 2;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile int connectionState = DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * The context goes unused here, unlike Play Billing, whose client binds to the Play Store
     * service through it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * A null listener, or no call to enablePendingPurchases, still builds here, unlike Play
         * Billing, whose build throws IllegalArgumentException for either.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void startConnection(BillingClientStateListener listener) {
        connectionState = CONNECTED;
        onMainThread(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    /**
     * Returns OK once the flow is shown; its outcome reaches the PurchasesUpdatedListener: OK with
     * the purchase a test recorded, ITEM_ALREADY_OWNED for a product already held, else
     * USER_CANCELED with no purchases.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult ready = ready();
        if (ready.getResponseCode() != BillingResponseCode.OK) {
            return ready;
        }
        // The activity and the offer token go unused here, unlike Play Billing, which shows its
        // purchase screen over the activity for that offer.
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        Purchase bought = FakePlayStore.deliver(productId);
        int outcome = bought != null ? BillingResponseCode.OK
                : FakePlayStore.owns(productId) ? BillingResponseCode.ITEM_ALREADY_OWNED
                : BillingResponseCode.USER_CANCELED;
        List<Purchase> purchases = bought != null ? Collections.singletonList(bought) : null;
        onMainThread(() -> purchasesUpdatedListener.onPurchasesUpdated(result(outcome), purchases));
        return ready;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult ready = ready();
        BillingResult result = ready.getResponseCode() != BillingResponseCode.OK ? ready
                : FakePlayStore.acknowledge(params.purchaseToken) ? ready
                : result(BillingResponseCode.ITEM_NOT_OWNED);
        onMainThread(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    /** OK when connected, else SERVICE_DISCONNECTED, as every call answers before startConnection. */
    BillingResult ready() {
        return result(connectionState == CONNECTED ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    static BillingResult result(int responseCode) {
        return new BillingResult(responseCode, "");
    }

    private static void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
