package cylador.galberio.art_db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.q2_2;

import app.util.kotlin.b2_2;

import java.util.List;

import kotlin.coroutines.Continuation;

import mi.k_2;
import mi.l_2;

import cylador.galberio.art_db.model.ArtRightsModel;

@Dao
public interface MineRightsDao {
    /**
     * No onConflict is given, so Room aborts on a key clash instead of replacing the row.
     */
    @Insert
    @l_2
    Object insert(@k_2 ArtRightsModel artRightsModel, @k_2 Continuation<? super b2_2> continuation);

    @Query("SELECT * FROM `MineRights` Order by insertTimeInterval")
    @l_2
    Object getAllRights(@k_2 Continuation<? super List<ArtRightsModel>> continuation);

    @Insert(onConflict = 1)
    @l_2
    Object insertOrReplace(@k_2 ArtRightsModel[] artRightsModels, @k_2 Continuation<? super b2_2> continuation);

    @q2_2(entity = ArtRightsModel.class)
    @l_2
    Object upsert(@k_2 ArtRightsModel[] artRightsModels, @k_2 Continuation<? super b2_2> continuation);

    /**
     * Removes every row in the table.
     */
    @Query("DELETE FROM `MineRights`")
    @l_2
    Object deleteAll(@k_2 Continuation<? super b2_2> continuation);

    @Query("SELECT templateInfo FROM `MineRights`")
    @l_2
    Object getAllTemplateInfo(@k_2 Continuation<? super List<String>> continuation);

    @Delete
    @l_2
    Object delete(@k_2 ArtRightsModel artRightsModel, @k_2 Continuation<? super b2_2> continuation);

    /**
     * Changes only rightsStatus and updateTimeInterval. An id with no row changes nothing and
     * raises no error.
     */
    @Query("UPDATE `MineRights` SET rightsStatus=:rightsStatus ,updateTimeInterval=:updateTimeInterval WHERE id=:id")
    @l_2
    Object updateStatus(int id, int rightsStatus, long updateTimeInterval, @k_2 Continuation<? super b2_2> continuation);

    @Query("SELECT templateInfo FROM `MineRights` WHERE rightsStatus =:status")
    @l_2
    Object getTemplateInfoByStatus(int status, @k_2 Continuation<? super List<String>> continuation);

    /**
     * Count(templateInfo) skips rows whose templateInfo is NULL. The result can therefore be lower
     * than the size of getRightsByTypeAndStatus for the same arguments.
     */
    @Query("SELECT Count(templateInfo) FROM `MineRights` WHERE typeId=:rightsType AND rightsStatus=:rightsStatus")
    @l_2
    Object countByTypeAndStatus(@k_2 String rightsType, int rightsStatus, @k_2 Continuation<? super Integer> continuation);

    @Query("SELECT * FROM `MineRights` WHERE typeId=:rightsType AND rightsStatus=:rightsStatus")
    @l_2
    Object getRightsByTypeAndStatus(@k_2 String rightsType, int rightsStatus, @k_2 Continuation<? super List<ArtRightsModel>> continuation);

    @Query("SELECT * FROM `MineRights` WHERE typeId=:rightsType")
    @l_2
    Object getRightsByType(@k_2 String rightsType, @k_2 Continuation<? super List<ArtRightsModel>> continuation);
}
