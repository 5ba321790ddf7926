/*
 * Implements ArtRecentPhotoDao on Room for the recentPhoto table of path and dbUpdateTime pairs.
 * The constructor builds one insertion adapter and one deletion adapter, each holding its SQL and
 * binding an entity's fields into it. insert and delete run those adapters inside a write
 * transaction, while getRecentPhotos reads the newest ten rows into ArtRecentPhoto objects. All
 * three hand their work to CoroutinesRoom.execute, which runs it off the caller's thread and
 * resumes the Continuation with the result.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

import cylador.galberio.art_db.model.ArtRecentPhoto;

public final class RecentPhotoDaoImpl implements ArtRecentPhotoDao {
    public final EntityDeletionOrUpdateAdapter<ArtRecentPhoto> __deletionAdapterOfArtRecentPhoto;
    public final EntityInsertionAdapter<ArtRecentPhoto> __insertionAdapterOfArtRecentPhoto;
    public final RoomDatabase __db;

    /**
     * Both adapters are built once here and are reused for every later insert or delete on this
     * database.
     */
    public RecentPhotoDaoImpl(@NonNull RoomDatabase database) {
        __db = database;
        __insertionAdapterOfArtRecentPhoto = new EntityInsertionAdapter<ArtRecentPhoto>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // INSERT OR REPLACE makes a path that clashes with a stored row overwrite that
                // row, so saving a photo again with a newer dbUpdateTime moves it up the recent
                // list instead of failing.
                return "INSERT OR REPLACE INTO `recentPhoto` (`path`,`dbUpdateTime`) VALUES (?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull ArtRecentPhoto entity) {
                // bindString does not take null, so a null path is bound as SQL NULL instead.
                if (entity.getPath() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getPath());
                }
                statement.bindLong(2, entity.getDbUpdateTime());
            }
        };
        __deletionAdapterOfArtRecentPhoto = new EntityDeletionOrUpdateAdapter<ArtRecentPhoto>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Rows are matched on path alone; the entity's dbUpdateTime plays no part in which
                // row is deleted.
                return "DELETE FROM `recentPhoto` WHERE `path` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, @NonNull ArtRecentPhoto entity) {
                if (entity.getPath() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getPath());
                }
            }
        };
    }

    @Override
    public Object insert(final ArtRecentPhoto entity, Continuation<? super Unit> continuation) {
        // The true flag tells Room the block opens a transaction, so Room runs it on its
        // transaction executor.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // endTransaction() sits in finally, so it is reached whether the adapter call returns or
                // throws. setTransactionSuccessful() is reached only when the adapter call completes.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfArtRecentPhoto.insert(entity);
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
    public Object delete(final ArtRecentPhoto entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __deletionAdapterOfArtRecentPhoto.handle(entity);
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
    public Object getRecentPhotos(Continuation<? super List<ArtRecentPhoto>> continuation) {
        // Results come newest first and are capped at ten rows; the 0 says the query has no bound
        // arguments.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM recentPhoto Order by dbUpdateTime DESC LIMIT 10", 0);
        // The signal is tied to the coroutine, so cancelling the caller can abort the query
        // mid-read.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArtRecentPhoto>>() {
            @Override
            @NonNull
            public List<ArtRecentPhoto> call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, sql, false, _cancellationSignal);
                try {
                    // Indexes are looked up by column name, so the table's column order does not
                    // matter; a missing column throws instead of reading the wrong field.
                    int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    int _cursorIndexOfDbUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dbUpdateTime");
                    // The list is sized to the row count, at most ten, so adding rows never grows
                    // the backing array.
                    List<ArtRecentPhoto> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpPath;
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
                    // The cursor is closed before the query object goes back to Room's pool, and
                    // both steps run even when reading throws.
                    _cursor.close();
                    sql.release();
                }
            }
        }, continuation);
    }

    /**
     * No type converters are needed because both columns map straight to String and long.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
