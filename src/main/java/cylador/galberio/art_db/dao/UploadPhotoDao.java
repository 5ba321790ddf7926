/*
 * Declares the Room queries for upload photo records, each a suspend function in its Java form: a
 * Continuation parameter and an Object return. Records are written through updatePhoto and
 * insertPhoto. Lookups and deletes are always scoped to one userId and then narrowed by original
 * path and face index, by cloud URL and face index, or by process path. Two queries return the
 * newest records with checkResult 1, ordered by dbUpdateTime.
 */
package cylador.galberio.art_db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import cylador.galberio.art_db.model.ArtUploadPhoto;

@Dao
public interface UploadPhotoDao {
  @Nullable
  @Update
  Object updatePhoto(@NotNull final ArtUploadPhoto uploadPhoto,
      @NotNull final Continuation<? super Unit> $completion);

  /**
   * REPLACE deletes a row that clashes on a unique key and inserts the new one, so repeating an
   * insert overwrites instead of failing.
   */
  @Nullable
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  Object insertPhoto(@NotNull final ArtUploadPhoto uploadPhoto,
      @NotNull final Continuation<? super Unit> $completion);

  /**
   * All three values must match exactly; the result may hold several rows or none.
   */
  @Nullable
  @Query("SELECT * FROM uploadPhoto WHERE userId = :userId  AND  originFilPath = :originFilPath AND faceIndex = :faceIndex ")
  Object getPhotosByUserOriginPathAndFaceIndex(@NotNull final String userId,
      @NotNull final String originFilPath, final int faceIndex,
      @NotNull final Continuation<? super List<ArtUploadPhoto>> $completion);

  @Nullable
  @Query("SELECT * FROM uploadPhoto WHERE userId = :userId  AND  cloudUrl = :cloudUrl AND faceIndex = :faceIndex ")
  Object getPhotosByUserCloudUrlAndFaceIndex(@NotNull final String userId,
      @NotNull final String cloudUrl, final int faceIndex,
      @NotNull final Continuation<? super List<ArtUploadPhoto>> $completion);

  @Nullable
  @Query("SELECT * FROM uploadPhoto WHERE userId = :userId  AND  processFilPath = :processFilPath")
  Object getPhotosByUserAndProcessPath(@NotNull final String userId,
      @NotNull final String processFilPath,
      @NotNull final Continuation<? super List<ArtUploadPhoto>> $completion);

  /**
   * Among rows with checkResult 1, takes the newest by dbUpdateTime, at most one; no match gives
   * null.
   */
  @Nullable
  @Query("SELECT * FROM uploadPhoto WHERE userId = :userId AND checkResult = 1 Order by dbUpdateTime DESC  LIMIT 1")
  Object getLatestCheckedPhoto(@NotNull final String userId,
      @NotNull final Continuation<? super ArtUploadPhoto> $completion);

  /**
   * Same filter, returning up to the 10 newest rows, newest first.
   */
  @Nullable
  @Query("SELECT * FROM uploadPhoto WHERE userId = :userId AND checkResult = 1 Order by dbUpdateTime DESC LIMIT 10")
  Object getLatestCheckedPhotos(@NotNull final String userId,
      @NotNull final Continuation<? super List<ArtUploadPhoto>> $completion);

  @Nullable
  @Query("DELETE FROM uploadPhoto WHERE userId = :userId")
  Object deleteAllByUser(@NotNull final String userId,
      @NotNull final Continuation<? super Unit> $completion);

  @Nullable
  @Query("DELETE FROM uploadPhoto WHERE userId = :userId  AND processFilPath = :processFilPath")
  Object deleteByUserAndProcessPath(@NotNull final String userId,
      @NotNull final String processFilPath, @NotNull final Continuation<? super Unit> $completion);
}
