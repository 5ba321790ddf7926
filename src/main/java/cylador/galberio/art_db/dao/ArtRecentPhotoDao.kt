/*
 * Keeps recently picked photos in Room. All calls suspend, so they must run from a coroutine.
 */
package cylador.galberio.art_db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cylador.galberio.art_db.model.ArtRecentPhoto

/**
 * The `recentPhoto` table: the photos picked last, newest first.
 */
@Dao
interface ArtRecentPhotoDao {
    /**
     * A row with the same primary key is replaced, so picking a photo again does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(photo: ArtRecentPhoto)

    /**
     * Removes the row of the photo's path.
     */
    @Delete
    suspend fun delete(photo: ArtRecentPhoto)

    /**
     * Returns at most ten rows, newest dbUpdateTime first; older rows stay in the table.
     */
    @Query("SELECT * FROM recentPhoto Order by dbUpdateTime DESC LIMIT 10")
    suspend fun getRecentPhotos(): List<ArtRecentPhoto>
}
