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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import r3.i_2;

import cylador.galberio.art_db.model.ArtRecentPhoto;

/**
 * Room DAO for the `recentPhoto` table. Rows are written and deleted by `path`; `dbUpdateTime`
 * orders the recent list.
 */
public final class RecentPhotoDaoImpl implements ArtRecentPhotoDao {
    public final EntityDeletionOrUpdateAdapter<ArtRecentPhoto> __deletionAdapterOfArtRecentPhoto;
    public final EntityInsertionAdapter<ArtRecentPhoto> __insertionAdapterOfArtRecentPhoto;
    public final RoomDatabase __db;

    public RecentPhotoDaoImpl(@n0_2 RoomDatabase database) {
        __db = database;
        __insertionAdapterOfArtRecentPhoto = new EntityInsertionAdapter<ArtRecentPhoto>(database) {
            @Override
            @n0_2
            public String createQuery() {
                // On a constraint conflict the existing row is replaced instead of the insert
                // failing. Re-adding a photo can therefore refresh its dbUpdateTime.
                return "INSERT OR REPLACE INTO `recentPhoto` (`path`,`dbUpdateTime`) VALUES (?,?)";
            }

            @Override
            public void bind(@n0_2 i_2 statement, @n0_2 ArtRecentPhoto entity) {
                // Parameter indexes are 1-based and must follow the column order in createQuery: 1
                // is path, 2 is dbUpdateTime. A null path takes its own branch.
                if (entity.getPath() == null) {
                    statement.B1(1);
                } else {
                    statement.L(1, entity.getPath());
                }
                statement.B0(2, entity.getDbUpdateTime());
            }
        };
        __deletionAdapterOfArtRecentPhoto = new EntityDeletionOrUpdateAdapter<ArtRecentPhoto>(database) {
            @Override
            @n0_2
            public String createQuery() {
                // Matches on path alone, so dbUpdateTime on the entity plays no part in which row
                // goes.
                return "DELETE FROM `recentPhoto` WHERE `path` = ?";
            }

            @Override
            public void bind(@n0_2 i_2 statement, @n0_2 ArtRecentPhoto entity) {
                if (entity.getPath() == null) {
                    statement.B1(1);
                } else {
                    statement.L(1, entity.getPath());
                }
            }
        };
    }

    @Override
    public Object insert(final ArtRecentPhoto entity, Continuation<? super b2_2> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<b2_2>() {
            @Override
            @n0_2
            public b2_2 call() throws Exception {
                // k() sits in finally, so it is reached whether the adapter call returns or
                // throws. Q() is reached only when the adapter call completes.
                __db.e();
                try {
                    __insertionAdapterOfArtRecentPhoto.k(entity);
                    __db.Q();
                    return b2_2.a;
                }
                finally {
                    __db.k();
                }
            }
        }, continuation);
    }

    /**
     * Runs the deletion adapter: the row whose path equals entity's path is removed, and nothing
     * is written.
     */
    @Override
    public Object update(final ArtRecentPhoto entity, Continuation<? super b2_2> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<b2_2>() {
            @Override
            @n0_2
            public b2_2 call() throws Exception {
                __db.e();
                try {
                    __deletionAdapterOfArtRecentPhoto.handle(entity);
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
    public Object getRecentPhotos(Continuation<? super List<ArtRecentPhoto>> continuation) {
        // Returns at most 10 rows, newest dbUpdateTime first. Rows with equal times have no fixed
        // order, and an empty table gives an empty list.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM recentPhoto Order by dbUpdateTime DESC LIMIT 10", 0);
        final CancellationSignal _cancellationSignal = n3.b_2.a();
        // The flag passed to CoroutinesRoom is false here and true for the writes, so this read
        // does not run inside a transaction. The cancellation signal lets a cancelled caller abort
        // the query.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArtRecentPhoto>>() {
            @Override
            @n0_2
            public List<ArtRecentPhoto> call() throws Exception {
                Cursor _cursor = n3.b_2.f(__db, sql, false, null);
                try {
                    int _cursorIndexOfPath = n3.a_2.e(_cursor, "path");
                    int _cursorIndexOfDbUpdateTime = n3.a_2.e(_cursor, "dbUpdateTime");
                    List<ArtRecentPhoto> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpPath;
                        // A NULL path is kept as null rather than read as a string.
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = _cursor.getString(_cursorIndexOfPath);
                        }
                        long _tmpDbUpdateTime = _cursor.getLong(_cursorIndexOfDbUpdateTime);
                        ArtRecentPhoto _item = new ArtRecentPhoto(_tmpPath, _tmpDbUpdateTime);
                        _result.add(_item);
                    }
                    return _result;
                }
                finally {
                    // Both steps run even when reading throws. The pooled query must not be
                    // touched after release.
                    _cursor.close();
                    sql.release();
                }
            }
        }, continuation);
    }

    /**
     * No type converters are needed because both columns are plain text and integer.
     */
    @n0_2
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
