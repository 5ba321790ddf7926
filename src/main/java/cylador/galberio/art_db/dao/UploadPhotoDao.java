package cylador.galberio.art_db.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.f0_2;
import androidx.room.p_2;

import app.util.kotlin.b2_2;

import kotlin.coroutines.Continuation;

import mi.k_2;
import mi.l_2;

import java.util.List;

import cylador.galberio.art_db.model.ArtUploadPhoto;

/**
 * Room binds each :name in a query to the method parameter of the same name, so renaming a
 * parameter without editing its query breaks that binding. Column names such as originFilPath are
 * used exactly as they appear in the table.
 */
@Dao
public interface UploadPhotoDao {
  @l_2
  @p_2
  Object updatePhoto(@k_2 final ArtUploadPhoto uploadPhoto,
      @k_2 final Continuation<? super b2_2> $completion);

  @l_2
  @f0_2(onConflict = 1)
  Object insertPhoto(@k_2 final ArtUploadPhoto uploadPhoto,
      @k_2 final Continuation<? super b2_2> $completion);

  /**
   * A row must match all three values. faceIndex distinguishes rows for the same user and path.
   */
  @l_2
  @Query("SELECT * FROM uploadPhoto WHERE userId = :userId  AND  originFilPath = :originFilPath AND faceIndex = :faceIndex ")
  Object getPhotosByUserOriginPathAndFaceIndex(@k_2 final String userId,
      @k_2 final String originFilPath, final int faceIndex,
      @k_2 final Continuation<? super List<ArtUploadPhoto>> $completion);

  @l_2
  @Query("SELECT * FROM uploadPhoto WHERE userId = :userId  AND  cloudUrl = :cloudUrl AND faceIndex = :faceIndex ")
  Object getPhotosByUserCloudUrlAndFaceIndex(@k_2 final String userId,
      @k_2 final String cloudUrl, final int faceIndex,
      @k_2 final Continuation<? super List<ArtUploadPhoto>> $completion);

  @l_2
  @Query("SELECT * FROM uploadPhoto WHERE userId = :userId  AND  processFilPath = :processFilPath")
  Object getPhotosByUserAndProcessPath(@k_2 final String userId,
      @k_2 final String processFilPath,
      @k_2 final Continuation<? super List<ArtUploadPhoto>> $completion);

  /**
   * Picks the row with the newest dbUpdateTime among checkResult = 1 rows. Rows that tie have no
   * defined winner.
   */
  @l_2
  @Query("SELECT * FROM uploadPhoto WHERE userId = :userId AND checkResult = 1 Order by dbUpdateTime DESC  LIMIT 1")
  Object getLatestCheckedPhoto(@k_2 final String userId,
      @k_2 final Continuation<? super ArtUploadPhoto> $completion);

  /**
   * Returns at most ten checked rows, newest first.
   */
  @l_2
  @Query("SELECT * FROM uploadPhoto WHERE userId = :userId AND checkResult = 1 Order by dbUpdateTime DESC LIMIT 10")
  Object getLatestCheckedPhotos(@k_2 final String userId,
      @k_2 final Continuation<? super List<ArtUploadPhoto>> $completion);

  /**
   * Deletes every row belonging to the user, whatever its path or check result.
   */
  @l_2
  @Query("DELETE FROM uploadPhoto WHERE userId = :userId")
  Object deleteAllByUser(@k_2 final String userId,
      @k_2 final Continuation<? super b2_2> $completion);

  @l_2
  @Query("DELETE FROM uploadPhoto WHERE userId = :userId  AND processFilPath = :processFilPath")
  Object deleteByUserAndProcessPath(@k_2 final String userId,
      @k_2 final String processFilPath, @k_2 final Continuation<? super b2_2> $completion);
}
