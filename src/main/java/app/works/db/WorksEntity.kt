/*
 * Defines one Room row in table "works", keyed by jobId, holding a job's creation time, result
 * file URL, original path, template fields, status and media type.
 */
package app.works.db

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import cylador.galberio.art_net.model.ArtTemplateModel

/**
 * Room stores the embedded template's fields as columns of this same table.
 */
@Entity(tableName = "works")
data class WorksEntity(
    @PrimaryKey @ColumnInfo(name = "jobId") val jobIdValue: String,
    @ColumnInfo(name = "createdTime") val createdTimeValue: Long,
    @ColumnInfo(name = "fileUrl") var fileUrlValue: String = "",
    @ColumnInfo(name = "oriFilePath") val oriFilePathValue: String = "",
    @Embedded val templateValue: ArtTemplateModel,
    @ColumnInfo(name = "status") var statusValue: String = STATUS_PROCESSING,
    @ColumnInfo(name = "mediaType") var mediaTypeValue: Int = 0,
) {
    /**
     * These strings are the stored values of statusValue; new rows start as processing.
     */
    companion object {
        const val STATUS_PROCESSING = "processing"
        const val STATUS_SUCCESS = "success"
        const val STATUS_FAIL = "fail"
    }
}
