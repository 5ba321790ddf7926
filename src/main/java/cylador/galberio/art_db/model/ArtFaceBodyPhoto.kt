package cylador.galberio.art_db.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * What was found in a local photo: a face, a body, and its size. Keyed by the file path.
 */
@Keep
@Entity(tableName = "ArtFaceBodyPhoto")
data class ArtFaceBodyPhoto(
    @PrimaryKey val filePath: String,
    val fileUpdateTime: Long,
    val dbUpdateTime: Long,
    val haveFace: Boolean,
    val haveBody: Boolean,
    val width: Int,
    val height: Int
)
