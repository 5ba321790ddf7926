/*
 * Each row pairs an operation code and its time with a quota count.
 */
package cylador.galberio.art_net.model

import androidx.annotation.Keep

/** One quota bill row: operationType 0 deduct, 1 buy, 2 yearly, 3 weekly; operationTime in ms. */
@Keep
class ArtRechargeHistoryModel {
    var operationType: Int = 0
    var operationTime: Long = 0
    var quotaCount: Int = 0
}
