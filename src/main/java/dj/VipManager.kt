package dj

import com.galberio.module_framework.util.AppInfoUtils

/**
 * 会员状态：订阅（VIP）、是否买过、是否兑换过会员码。
 * Kept in the app's "ArtFace" preferences, so the flags survive a restart. Only a Play purchase
 * result or a redeemed code sets them; a fresh install is not VIP.
 */
object VipManager {
    private const val KEY_VIP = "vip_subscribed"
    private const val KEY_PURCHASED = "vip_purchased"
    private const val KEY_REDEEMED = "vip_redeemed"

    /** A Play subscription, or a redeemed VIP code (which a later Play answer does not undo). */
    fun isVip(): Boolean = AppInfoUtils.prefs.getBoolean(KEY_VIP, false) || AppInfoUtils.prefs.getBoolean(KEY_REDEEMED, false)

    fun setIsVip(isVip: Boolean) = AppInfoUtils.prefs.edit().putBoolean(KEY_VIP, isVip).apply()

    fun isSubscribed(): Boolean = isVip()

    /** Anything was ever bought on this account (purchase history not empty). */
    fun hasPurchased(): Boolean = AppInfoUtils.prefs.getBoolean(KEY_PURCHASED, false)

    fun setPurchased(purchased: Boolean) = AppInfoUtils.prefs.edit().putBoolean(KEY_PURCHASED, purchased).apply()

    fun setRedeemFlag(redeemed: Boolean) = AppInfoUtils.prefs.edit().putBoolean(KEY_REDEEMED, redeemed).apply()
}
