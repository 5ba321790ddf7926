/*
 * Declares the Room calls for the `uploadVideo` table: an insert that replaces clashing rows,
 * lookups by fileMd5 or over all rows sorted by createTime, and a delete keyed by fileMd5 together
 * with createTime.
 */
package cylador.galberio.art_db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import cylador.galberio.art_db.model.ArtUploadVideo;

@Dao
public interface ArtUploadVideoDao {
  /**
   * REPLACE removes a row that clashes on a unique key before storing the new one.
   */
  @Insert(
      onConflict = OnConflictStrategy.REPLACE
  )
  @Nullable
  Object insertVideo(@NotNull ArtUploadVideo video, @NotNull Continuation<? super Unit> continuation);

  @Query("SELECT * FROM uploadVideo WHERE fileMd5 = :fileMd5  Order by createTime")
  @Nullable
  Object findVideosByFileMd5(@NotNull String fileMd5, @NotNull Continuation<? super List<ArtUploadVideo>> continuation);

  /**
   * Both values must match, so only the video with this fileMd5 and createTime is removed.
   */
  @Query("DELETE FROM uploadVideo WHERE fileMd5 = :fileMd5 and createTime=:createTime")
  @Nullable
  Object deleteVideoByFileMd5AndCreateTime(@NotNull String fileMd5, long createTime,
      @NotNull Continuation<? super Unit> continuation);

  @Query("SELECT * FROM uploadVideo  Order by createTime")
  @Nullable
  Object findAllVideos(@NotNull Continuation<? super List<ArtUploadVideo>> continuation);
}
