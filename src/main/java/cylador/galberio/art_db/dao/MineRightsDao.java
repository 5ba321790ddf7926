/*
 * Declares Room queries over the MineRights table of ArtRightsModel rows: adding, replacing,
 * updating and deleting rows, and reading them whole or only their templateInfo column, filtered
 * by typeId and rightsStatus. Every method takes a Continuation and returns Object, the Java shape
 * of a Kotlin suspend function, so callers await each result from a coroutine while Room supplies
 * the implementation.
 */
package cylador.galberio.art_db.dao;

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

import cylador.galberio.art_db.model.ArtRightsModel;

@Dao
public interface MineRightsDao {
    @Insert
    @Nullable
    Object insert(@NotNull ArtRightsModel artRightsModel, @NotNull Continuation<? super Unit> continuation);

    @Query("SELECT * FROM `MineRights` Order by insertTimeInterval")
    @Nullable
    Object getAllRights(@NotNull Continuation<? super List<ArtRightsModel>> continuation);

    /**
     * Conflict strategy 1 is Room's REPLACE, so an incoming row whose key clashes with a stored
     * one removes that row and stores the new one in its place.
     */
    @Insert(onConflict = 1)
    @Nullable
    Object insertOrReplace(@NotNull ArtRightsModel[] artRightsModels, @NotNull Continuation<? super Unit> continuation);

    @Update(entity = ArtRightsModel.class)
    @Nullable
    Object upsert(@NotNull ArtRightsModel[] artRightsModels, @NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM `MineRights`")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> continuation);

    @Query("SELECT templateInfo FROM `MineRights`")
    @Nullable
    Object getAllTemplateInfo(@NotNull Continuation<? super List<String>> continuation);

    @Delete
    @Nullable
    Object delete(@NotNull ArtRightsModel artRightsModel, @NotNull Continuation<? super Unit> continuation);

    @Query("UPDATE `MineRights` SET rightsStatus=:rightsStatus ,updateTimeInterval=:updateTimeInterval WHERE id=:id")
    @Nullable
    Object updateStatus(int id, int rightsStatus, long updateTimeInterval, @NotNull Continuation<? super Unit> continuation);

    @Query("SELECT templateInfo FROM `MineRights` WHERE rightsStatus =:status")
    @Nullable
    Object getTemplateInfoByStatus(int status, @NotNull Continuation<? super List<String>> continuation);

    /**
     * COUNT(templateInfo) skips rows whose templateInfo is NULL, so two matching rows, one of them
     * with a NULL templateInfo, count as 1.
     */
    @Query("SELECT Count(templateInfo) FROM `MineRights` WHERE typeId=:rightsType AND rightsStatus=:rightsStatus")
    @Nullable
    Object countByTypeAndStatus(@NotNull String rightsType, int rightsStatus, @NotNull Continuation<? super Integer> continuation);

    @Query("SELECT * FROM `MineRights` WHERE typeId=:rightsType AND rightsStatus=:rightsStatus")
    @Nullable
    Object getRightsByTypeAndStatus(@NotNull String rightsType, int rightsStatus, @NotNull Continuation<? super List<ArtRightsModel>> continuation);

    @Query("SELECT * FROM `MineRights` WHERE typeId=:rightsType")
    @Nullable
    Object getRightsByType(@NotNull String rightsType, @NotNull Continuation<? super List<ArtRightsModel>> continuation);
}
