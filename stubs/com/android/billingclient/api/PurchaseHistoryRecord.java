// Stand-in for Google Play Billing's PurchaseHistoryRecord (not served here): a past purchase,
// kept after the purchase itself is consumed. The app only counts them, so it has no members.
package com.android.billingclient.api;

public final class PurchaseHistoryRecord {
    PurchaseHistoryRecord() {
    }
}
