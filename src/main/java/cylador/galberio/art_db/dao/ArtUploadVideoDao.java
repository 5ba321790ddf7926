package cylador.galberio.art_db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.util.kotlin.b2_2;
import kotlin.coroutines.Continuation;

import mi.k_2;
import mi.l_2;

import java.util.List;

import cylador.galberio.art_db.model.ArtUploadVideo;

/**
 * Room access for the `uploadVideo` table. Rows are looked up and removed by file hash, with
 * creation time telling rows of the same file apart.
 */
@Dao
public interface ArtUploadVideoDao {
  @Insert(
      onConflict = 1
  )
  @l_2
  Object insertVideo(@k_2 ArtUploadVideo video, @k_2 Continuation<? super b2_2> continuation);

  /**
   * The order is ascending, so the oldest row for the hash comes first.
   */
  @Query("SELECT * FROM uploadVideo WHERE fileMd5 = :fileMd5  Order by createTime")
  @l_2
  Object findVideosByFileMd5(@k_2 String fileMd5, @k_2 Continuation<? super List<ArtUploadVideo>> continuation);

  /**
   * Both fileMd5 and createTime must match. Other rows with the same hash are kept.
   */
  @Query("DELETE FROM uploadVideo WHERE fileMd5 = :fileMd5 and createTime=:createTime")
  @l_2
  Object deleteVideoByFileMd5AndCreateTime(@k_2 String fileMd5, long createTime,
      @k_2 Continuation<? super b2_2> continuation);

  @Query("SELECT * FROM uploadVideo  Order by createTime")
  @l_2
  Object findAllVideos(@k_2 Continuation<? super List<ArtUploadVideo>> continuation);
}
