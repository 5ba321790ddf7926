package app.works.db

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import cylador.galberio.art_net.model.ArtTemplateModel

/**
 * Embedded template fields are stored as columns of this same table.
 */
@Entity(tableName = "works")
data class WorksEntity(
    @PrimaryKey val jobId: String,
    val createdTime: Long,
    var fileUrl: String = "",
    val oriFilePath: String = "",
    @Embedded val template: ArtTemplateModel,
    var status: String = STATUS_PROCESSING,
    var mediaType: Int = 0,
) {
    /**
     * Rows start as processing unless another status string is given.
     */
    companion object {
        const val STATUS_PROCESSING = "processing"
        const val STATUS_SUCCESS = "success"
        const val STATUS_FAIL = "fail"
    }
}
