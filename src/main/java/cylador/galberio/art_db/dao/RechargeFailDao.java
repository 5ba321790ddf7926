/*
 * Declares the Room operations on stored ArtRechargeFail records: insert-or-replace, delete, and a
 * read of all rows, each as a suspend-style method taking a Continuation.
 */
package cylador.galberio.art_db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import cylador.galberio.art_db.model.ArtRechargeFail;

@Dao
public interface RechargeFailDao {
    @Insert(onConflict = 1)
    @Nullable
    Object insertOrReplace(@NotNull ArtRechargeFail artRechargeFail, @NotNull Continuation<? super Unit> continuation);

    @Delete
    @Nullable
    Object delete(@NotNull ArtRechargeFail artRechargeFail, @NotNull Continuation<? super Unit> continuation);

    /**
     * SQLite table names ignore case, so rechargefail names the RechargeFail table; rows come back
     * with the oldest timestamp first.
     */
    @Query("SELECT * FROM rechargefail Order by timestamp")
    @Nullable
    Object getAll(@NotNull Continuation<? super List<ArtRechargeFail>> continuation);
}
