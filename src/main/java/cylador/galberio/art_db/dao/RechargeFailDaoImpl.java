package cylador.galberio.art_db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.util.kotlin.b2_2;

import d.n0_2;
import d.p0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import r3.i_2;

import cylador.galberio.art_db.model.ArtRechargeFail;

/**
 * Room DAO for `RechargeFail` rows, which are keyed by integer id. An entity with id 0 is new, and
 * any other id names an existing row.
 */
public final class RechargeFailDaoImpl implements RechargeFailDao {
    public final EntityDeletionOrUpdateAdapter<ArtRechargeFail> __deletionAdapterOfArtRechargeFail;
    public final EntityInsertionAdapter<ArtRechargeFail> __insertionAdapterOfArtRechargeFail;
    public final RoomDatabase __db;

    public RechargeFailDaoImpl(@n0_2 RoomDatabase database) {
        __db = database;
        __insertionAdapterOfArtRechargeFail = new EntityInsertionAdapter<ArtRechargeFail>(database) {
            @Override
            @n0_2
            public String createQuery() {
                // An id of 0 is stored as NULL so that SQLite assigns a new row id.
                return "INSERT OR REPLACE INTO `RechargeFail` (`requestJson`,`timestamp`,`id`) VALUES (?,?,nullif(?, 0))";
            }

            // Parameter 3 is the id and feeds the nullif in createQuery. Id 0 therefore gets a
            // fresh id, while a nonzero id makes the insert replace that row.
            @Override
            public void bind(@n0_2 i_2 statement, @n0_2 ArtRechargeFail entity) {
                if (entity.getRequestJson() == null) {
                    statement.B1(1);
                } else {
                    statement.L(1, entity.getRequestJson());
                }
                statement.B0(2, entity.getTimestamp());
                statement.B0(3, entity.getId());
            }
        };
        __deletionAdapterOfArtRechargeFail = new EntityDeletionOrUpdateAdapter<ArtRechargeFail>(database) {
            @Override
            @n0_2
            public String createQuery() {
                // Matches on id alone. The entity must carry the id read back from getAll, and
                // requestJson and timestamp are not compared.
                return "DELETE FROM `RechargeFail` WHERE `id` = ?";
            }

            @Override
            public void bind(@n0_2 i_2 statement, @n0_2 ArtRechargeFail entity) {
                statement.B0(1, entity.getId());
            }
        };
    }

    @Override
    public Object delete(final ArtRechargeFail artRechargeFail, Continuation<? super b2_2> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<b2_2>() {
            @Override
            @n0_2
            public b2_2 call() throws Exception {
                // k() sits in finally and runs whether handle returns or throws. Q() is reached
                // only when handle completes.
                __db.e();
                try {
                    __deletionAdapterOfArtRechargeFail.handle(artRechargeFail);
                    __db.Q();
                    return b2_2.a;
                }
                finally {
                    __db.k();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertOrReplace(final ArtRechargeFail artRechargeFail, Continuation<? super b2_2> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<b2_2>() {
            @Override
            @n0_2
            public b2_2 call() throws Exception {
                __db.e();
                try {
                    __insertionAdapterOfArtRechargeFail.k(artRechargeFail);
                    __db.Q();
                    return b2_2.a;
                }
                finally {
                    __db.k();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<ArtRechargeFail>> continuation) {
        // Every row is returned, oldest timestamp first. An empty table gives an empty list.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM rechargefail Order by timestamp", 0);
        final CancellationSignal _cancellationSignal = n3.b_2.a();
        // Passing false means this read runs outside a transaction. The signal lets a cancelled
        // caller abort the query.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArtRechargeFail>>() {
            @Override
            @p0_2
            public List<ArtRechargeFail> call() throws Exception {
                Cursor _cursor = n3.b_2.f(__db, sql, false, null);
                try {
                    int _cursorIndexOfRequestJson = n3.a_2.e(_cursor, "requestJson");
                    int _cursorIndexOfTimestamp = n3.a_2.e(_cursor, "timestamp");
                    int _cursorIndexOfId = n3.a_2.e(_cursor, "id");
                    List<ArtRechargeFail> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpRequestJson;
                        if (_cursor.isNull(_cursorIndexOfRequestJson)) {
                            _tmpRequestJson = null;
                        } else {
                            _tmpRequestJson = _cursor.getString(_cursorIndexOfRequestJson);
                        }
                        long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        // The constructor takes no id, so the stored id is set afterwards. Without
                        // it, a later delete or replace of this item would not target its row.
                        ArtRechargeFail _item = new ArtRechargeFail(_tmpRequestJson, _tmpTimestamp);
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _result.add(_item);
                    }
                    return _result;
                }
                finally {
                    // The cursor is closed and the pooled query released even if reading throws.
                    _cursor.close();
                    sql.release();
                }
            }
        }, continuation);
    }

    @n0_2
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
