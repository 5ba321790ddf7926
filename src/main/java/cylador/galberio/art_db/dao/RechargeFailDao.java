package cylador.galberio.art_db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import app.util.kotlin.b2_2;

import java.util.List;

import kotlin.coroutines.Continuation;

import mi.k_2;
import mi.l_2;

import cylador.galberio.art_db.model.ArtRechargeFail;

@Dao
public interface RechargeFailDao {
    /**
     * The implementation's SQL is INSERT OR REPLACE, so a clashing row is overwritten.
     */
    @Insert(onConflict = 1)
    @l_2
    Object insertOrReplace(@k_2 ArtRechargeFail artRechargeFail, @k_2 Continuation<? super b2_2> continuation);

    @Delete
    @l_2
    Object delete(@k_2 ArtRechargeFail artRechargeFail, @k_2 Continuation<? super b2_2> continuation);

    /**
     * Oldest timestamp first, with no limit.
     */
    @Query("SELECT * FROM rechargefail Order by timestamp")
    @l_2
    Object getAll(@k_2 Continuation<? super List<ArtRechargeFail>> continuation);
}
