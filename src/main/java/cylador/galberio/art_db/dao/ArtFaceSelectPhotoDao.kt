package cylador.galberio.art_db.dao

import androidx.room.Dao

/**
 * The `faceSelectPhoto` table. No caller reads or writes it yet.
 */
@Dao
interface ArtFaceSelectPhotoDao
