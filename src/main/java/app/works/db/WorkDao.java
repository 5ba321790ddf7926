/*
 * Room data access interface for the works table; each method takes a Continuation and returns
 * Object, which is how a Kotlin suspend function appears from Java.
 */
package app.works.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface WorkDao {
  /**
   * Rows come back newest first by createdTime, the same order getByStatus uses.
   */
  @Query("SELECT * FROM works Order by createdTime DESC")
  @Nullable
  Object getAllWorks(@NotNull Continuation<? super List<WorksEntity>> $completion);
  
  @Query("DELETE FROM works")
  @Nullable
  Object deleteAll(@NotNull Continuation<? super Unit> $completion);
  
  /**
   * Room's default conflict strategy for Insert is abort, so a row whose primary key already
   * exists makes the call fail.
   */
  @Insert
  @Nullable
  Object insertAll(@NotNull WorksEntity[] work, @NotNull Continuation<? super Unit> $completion);
  
  @Update
  @Nullable
  Object updateAll(@NotNull WorksEntity[] work, @NotNull Continuation<? super Unit> $completion);
  
  @Query("SELECT * FROM works WHERE jobId = :jobId")
  @Nullable
  Object getByJobId(@NotNull String jobId, @NotNull Continuation<? super WorksEntity> $completion);
  
  @Query("SELECT * FROM works WHERE status = :status Order by createdTime DESC")
  @Nullable
  Object getByStatus(@NotNull String status, @NotNull Continuation<? super List<WorksEntity>> $completion);
  
  /**
   * Room finds the row to delete by the entity's primary key.
   */
  @Delete
  @Nullable
  Object delete(@NotNull WorksEntity work, @NotNull Continuation<? super Unit> $completion);
}
