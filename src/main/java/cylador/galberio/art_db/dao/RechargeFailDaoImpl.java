/*
 * Implements RechargeFailDao on Room for the RechargeFail table, whose rows carry a request JSON
 * string, a timestamp and an integer id. The constructor prepares an insert-or-replace adapter and
 * a delete-by-id adapter. insertOrReplace and delete run those adapters inside a write transaction
 * through CoroutinesRoom.execute. getAll reads every row in timestamp order, rebuilds each
 * ArtRechargeFail and then sets its id. Results reach the caller by resuming the supplied
 * Continuation.
 */
package cylador.galberio.art_db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

import cylador.galberio.art_db.model.ArtRechargeFail;

public final class RechargeFailDaoImpl implements RechargeFailDao {
    public final EntityDeletionOrUpdateAdapter<ArtRechargeFail> __deletionAdapterOfArtRechargeFail;
    public final EntityInsertionAdapter<ArtRechargeFail> __insertionAdapterOfArtRechargeFail;
    public final RoomDatabase __db;

    public RechargeFailDaoImpl(@NonNull RoomDatabase database) {
        __db = database;
        __insertionAdapterOfArtRechargeFail = new EntityInsertionAdapter<ArtRechargeFail>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // An id of 0 is stored as NULL so that SQLite assigns a new row id.
                return "INSERT OR REPLACE INTO `RechargeFail` (`requestJson`,`timestamp`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            // Bind positions follow the column list: 1 is requestJson, 2 is timestamp and 3 is id.
            // With id 0, nullif gives NULL and SQLite picks a fresh row id; with id 7 the row
            // keeps 7 and replaces any stored row with id 7.
            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull ArtRechargeFail entity) {
                // A null requestJson is bound as SQL NULL because bindString does not take null.
                if (entity.getRequestJson() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getRequestJson());
                }
                statement.bindLong(2, entity.getTimestamp());
                statement.bindLong(3, entity.getId());
            }
        };
        __deletionAdapterOfArtRechargeFail = new EntityDeletionOrUpdateAdapter<ArtRechargeFail>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Only the id picks the row to delete; requestJson and timestamp are ignored.
                return "DELETE FROM `RechargeFail` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull ArtRechargeFail entity) {
                // An entity read back by getAll carries its stored id, so deleting it removes
                // exactly that row.
                statement.bindLong(1, entity.getId());
            }
        };
    }

    @Override
    public Object delete(final ArtRechargeFail artRechargeFail, Continuation<? super Unit> continuation) {
        // The true flag tells Room the block opens a transaction, so Room runs it on its
        // transaction executor.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // endTransaction() sits in finally and runs whether handle returns or throws. setTransactionSuccessful() is reached
                // only when handle completes.
                __db.beginTransaction();
                try {
                    __deletionAdapterOfArtRechargeFail.handle(artRechargeFail);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertOrReplace(final ArtRechargeFail artRechargeFail, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // If this throws, setTransactionSuccessful is skipped and the finally block
                    // ends the transaction without committing the insert.
                    __insertionAdapterOfArtRechargeFail.insert(artRechargeFail);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<ArtRechargeFail>> continuation) {
        // Ascending timestamp returns the oldest failed recharge first; with no LIMIT, every
        // stored row is loaded.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM rechargefail Order by timestamp", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArtRechargeFail>>() {
            @Override
            @Nullable
            public List<ArtRechargeFail> call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, sql, false, null);
                try {
                    // Indexes are looked up by column name, so the table's column order does not
                    // matter, and a missing column throws.
                    int _cursorIndexOfRequestJson = CursorUtil.getColumnIndexOrThrow(_cursor, "requestJson");
                    int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    List<ArtRechargeFail> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpRequestJson;
                        if (_cursor.isNull(_cursorIndexOfRequestJson)) {
                            _tmpRequestJson = null;
                        } else {
                            _tmpRequestJson = _cursor.getString(_cursorIndexOfRequestJson);
                        }
                        long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        // The constructor takes only requestJson and timestamp, so the id is
                        // copied in afterwards from the cursor; delete matches rows on this id.
                        ArtRechargeFail _item = new ArtRechargeFail(_tmpRequestJson, _tmpTimestamp);
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _result.add(_item);
                    }
                    return _result;
                }
                finally {
                    // The cursor is closed and the query object goes back to Room's pool even when
                    // reading throws.
                    _cursor.close();
                    sql.release();
                }
            }
        }, continuation);
    }

    /**
     * No type converters are needed because every column maps to String, long or int.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
