/*
 * Room entity for the MineRights table that records one right of a given typeId per row, stamped
 * on creation with the device id, app version and millisecond times.
 */
package cylador.galberio.art_db.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galberio.module_framework.base.BaseApplication
import com.galberio.module_framework.util.AppInfoUtils
import com.galberio.module_framework.util.DeviceIdHelper
import com.google.gson.Gson
import cylador.galberio.art_net.model.ArtTemplateModel

@Keep
@Entity(tableName = "MineRights")
class ArtRightsModel(

    val typeId: String

) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var userId: String = DeviceIdHelper.getDeviceId()
    var relateInfo: String? = ""
    var templateInfo: String? = ""
    var insertTimeInterval: Long = System.currentTimeMillis()
    var updateTimeInterval: Long = System.currentTimeMillis()
    /**
     * Stored as the enum ordinal, so reordering RightsStatus changes what saved rows mean.
     */
    var rightsStatus = RightsStatus.UN_USED.ordinal
    var appVersion: String = AppInfoUtils.getVersionName(BaseApplication.app)
        ?: "0.0.0"
    var ttid: String = ""

    /**
     * Saves the template as Gson JSON, or null if serialising throws; ttid is copied in either
     * case.
     */
    fun setTemplateInfo(templateInfo: ArtTemplateModel) {
        this.templateInfo = try {
            Gson().toJson(templateInfo)
        } catch (throwable: Throwable) {
            null
        }
        this.ttid = templateInfo.tencentMaterialId
    }
}
