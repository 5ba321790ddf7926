package app.works.db;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.f0_2;
import androidx.room.p_2;
import androidx.room.q2_2;

import app.util.kotlin.b2_2;

import java.util.List;

import kotlin.coroutines.Continuation;

import mi.k_2;
import mi.l_2;

/**
 * Every method is a Kotlin suspend function; results arrive through its Continuation.
 */
@Dao
public interface WorkDao {
  /**
   * Newest first; getByStatus keeps the same order.
   */
  @Query("SELECT * FROM works Order by createdTime DESC")
  @l_2
  Object getAllWorks(@k_2 Continuation<? super List<WorksEntity>> $completion);
  
  /**
   * No WHERE clause, so every row in works is removed.
   */
  @Query("DELETE FROM works")
  @l_2
  Object deleteAll(@k_2 Continuation<? super b2_2> $completion);
  
  @q2_2
  @l_2
  Object insertAll(@k_2 WorksEntity[] work, @k_2 Continuation<? super b2_2> $completion);
  
  @f0_2
  @l_2
  Object updateAll(@k_2 WorksEntity[] work, @k_2 Continuation<? super b2_2> $completion);
  
  @Query("SELECT * FROM works WHERE jobId = :jobId")
  @l_2
  Object getByJobId(@k_2 String jobId, @k_2 Continuation<? super WorksEntity> $completion);
  
  @Query("SELECT * FROM works WHERE status = :status Order by createdTime DESC")
  @l_2
  Object getByStatus(@k_2 String status, @k_2 Continuation<? super List<WorksEntity>> $completion);
  
  @p_2
  @l_2
  Object delete(@k_2 WorksEntity work, @k_2 Continuation<? super b2_2> $completion);
}
