/*
 * Stores, changes, deletes and reads upload-photo records in the `uploadPhoto` table through Room,
 * implementing UploadPhotoDao. The constructor builds one insert adapter, one delete adapter, one
 * update adapter and two shared DELETE statements, all bound to the same RoomDatabase, and the
 * suspending methods reuse them on every call. Every write runs inside a database transaction
 * through CoroutinesRoom.execute. Every read binds its arguments on the calling thread, runs the
 * query inside execute, and maps each row into an ArtUploadPhoto by column name. The static
 * accessors hand out the database, adapters and shared statements of a given instance.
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
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import cylador.galberio.art_db.model.ArtUploadPhoto;

/**
 * The delete and update statements identify a row by cloudUrl alone, while the reads filter by
 * userId combined with other columns.
 */
public final class ArtUploadPhotoDaoImpl implements UploadPhotoDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against;
   * getDatabase hands it out.
   */
  public final RoomDatabase __db;

  /**
   * Built once here and reused by insertPhoto on each call.
   */
  public final EntityInsertionAdapter<ArtUploadPhoto> __insertionAdapterOfArtUploadPhoto;

  /**
   * Matches a row by cloudUrl only; it is exposed through getDeletionAdapter.
   */
  public final EntityDeletionOrUpdateAdapter<ArtUploadPhoto> __deletionAdapterOfArtUploadPhoto;

  /**
   * Its handle call rewrites every column of the row that has the photo's cloudUrl.
   */
  public final EntityDeletionOrUpdateAdapter<ArtUploadPhoto> __updateAdapterOfArtUploadPhoto;

  /**
   * A shared statement holds only its SQL text; acquire hands out a statement to bind, and release
   * hands it back so the next call can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUserIdAndProcessPath;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByUserIdStatement;

  /**
   * Only the wrappers are created here; each one supplies its SQL later through its createQuery
   * override.
   */
  public ArtUploadPhotoDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArtUploadPhoto = new EntityInsertionAdapter<ArtUploadPhoto>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a new row that collides with an existing one on a primary or unique key
        // removes the old row first, so inserting the same photo twice leaves one row.
        return "INSERT OR REPLACE INTO `uploadPhoto` (`cloudUrl`,`userId`,`originFilPath`,`processFilPath`,`faceIndex`,`checkResult`,`lastCheckValidTime`,`createTime`,`dbUpdateTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement stmt, @NonNull final ArtUploadPhoto value) {
        // Each nullable string gets its own branch because bindString rejects null, so a null must
        // go through bindNull instead.
        if (value.getCloudUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCloudUrl());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getOriginFilPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOriginFilPath());
        }
        if (value.getProcessFilPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProcessFilPath());
        }
        // The five numeric fields are bound as longs with no null branch.
        stmt.bindLong(5, value.getFaceIndex());
        stmt.bindLong(6, value.getCheckResult());
        stmt.bindLong(7, value.getLastCheckValidTime());
        stmt.bindLong(8, value.getCreateTime());
        stmt.bindLong(9, value.getDbUpdateTime());
      }
    };
    this.__deletionAdapterOfArtUploadPhoto = new EntityDeletionOrUpdateAdapter<ArtUploadPhoto>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `uploadPhoto` WHERE `cloudUrl` = ?";
      }

      @Override
      public void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement stmt, @NonNull final ArtUploadPhoto value) {
        // A null cloudUrl makes the WHERE clause compare against NULL, which is never true in SQL,
        // so nothing is deleted.
        if (value.getCloudUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCloudUrl());
        }
      }
    };
    this.__updateAdapterOfArtUploadPhoto = new EntityDeletionOrUpdateAdapter<ArtUploadPhoto>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The row is found by its cloudUrl (position 10) and every column is written anew.
        return "UPDATE OR ABORT `uploadPhoto` SET `cloudUrl` = ?,`userId` = ?,`originFilPath` = ?,`processFilPath` = ?,`faceIndex` = ?,`checkResult` = ?,`lastCheckValidTime` = ?,`createTime` = ?,`dbUpdateTime` = ? WHERE `cloudUrl` = ?";
      }

      @Override
      public void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement stmt, @NonNull final ArtUploadPhoto value) {
        if (value.getCloudUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCloudUrl());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getOriginFilPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOriginFilPath());
        }
        if (value.getProcessFilPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProcessFilPath());
        }
        stmt.bindLong(5, value.getFaceIndex());
        stmt.bindLong(6, value.getCheckResult());
        stmt.bindLong(7, value.getLastCheckValidTime());
        stmt.bindLong(8, value.getCreateTime());
        stmt.bindLong(9, value.getDbUpdateTime());
        // cloudUrl is bound again because the same value is both written and used as the key; a
        // null here matches no row.
        if (value.getCloudUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCloudUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteByUserIdAndProcessPath = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Two placeholders, bound as userId and then processFilPath in deleteByUserAndProcessPath.
        final String _query = "DELETE FROM uploadPhoto WHERE userId = ?  AND processFilPath = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUserIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM uploadPhoto WHERE userId = ?";
        return _query;
      }
    };
  }

  /**
   * Seen from Java, a suspend function returns Object: either the finished result or a marker that
   * the call suspended, in which case the result arrives later through the continuation.
   */
  @Override
  public Object insertPhoto(final ArtUploadPhoto photo,
      final Continuation<? super Unit> continuation) {
    // The true flag makes execute run the callable in Room's transaction context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and the endTransaction in finally
        // rolls the insert back, and the exception then reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfArtUploadPhoto.insert(photo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes the given photo's fields over the row of its cloudUrl.
  @Override
  public Object updatePhoto(final ArtUploadPhoto photo,
      final Continuation<? super Unit> continuation) {
    // This uses the same transaction pattern as insertPhoto. The update adapter supplies the
    // `cloudUrl` match.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // UPDATE OR ABORT throws when the new values break a constraint, and the transaction is
          // then left unmarked and rolled back. The changed-row count that handle returns is
          // dropped, so a cloudUrl with no row completes quietly.
          __updateAdapterOfArtUploadPhoto.handle(photo);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes every row whose userId and processFilPath both equal the arguments; a null for either
   * one matches nothing, because SQL equality with NULL is never true.
   */
  @Override
  public Object deleteByUserAndProcessPath(final String userId, final String processFilPath,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction begins. The outer finally
        // returns it even when the delete or the transaction throws, which keeps it available for
        // the next call.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserIdAndProcessPath.acquire();
        if (userId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, userId);
        }
        if (processFilPath == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, processFilPath);
        }
        try {
          __db.beginTransaction();
          try {
            // The deleted-row count returned here is not passed on to the caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByUserIdAndProcessPath.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Follows the same acquire, bind, transaction and release order as deleteByUserAndProcessPath,
   * with a single userId placeholder, so a null userId deletes nothing.
   */
  @Override
  public Object deleteAllByUser(final String userId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserIdStatement.acquire();
        if (userId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, userId);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByUserIdStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns every row for that userId and processFilPath. The SQL has no ORDER BY, so the order is
   * not fixed, and the list is empty when nothing matches.
   */
  @Override
  public Object getPhotosByUserAndProcessPath(final String userId, final String processFilPath,
      final Continuation<? super List<ArtUploadPhoto>> continuation) {
    final String _sql = "SELECT * FROM uploadPhoto WHERE userId = ?  AND  processFilPath = ?";
    // Takes a pooled query sized for 2 arguments; it must go back to the pool after use, which the
    // finally inside call does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    if (processFilPath == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, processFilPath);
    }
    // Handed to execute so that cancelling the calling coroutine can also cancel the running
    // query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArtUploadPhoto>>() {
      @Override
      @NonNull
      public List<ArtUploadPhoto> call() throws Exception {
        // The false flag reads the cursor directly instead of copying it, so this code must close
        // it, and the finally does that.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, and a column missing from
          // SELECT * throws rather than reading the wrong position.
          final int _cursorIndexOfCloudUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudUrl");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfOriginFilPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originFilPath");
          final int _cursorIndexOfProcessFilPath = CursorUtil.getColumnIndexOrThrow(_cursor, "processFilPath");
          final int _cursorIndexOfFaceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "faceIndex");
          final int _cursorIndexOfCheckResult = CursorUtil.getColumnIndexOrThrow(_cursor, "checkResult");
          final int _cursorIndexOfLastCheckValidTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCheckValidTime");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfDbUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dbUpdateTime");
          // Sized to the row count so the list does not grow while it is being filled.
          final List<ArtUploadPhoto> _result = new ArrayList<ArtUploadPhoto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpCloudUrl;
            // String columns are tested with isNull so that a stored NULL becomes a Java null; the
            // numeric columns below are read without that test.
            if (_cursor.isNull(_cursorIndexOfCloudUrl)) {
              _tmpCloudUrl = null;
            } else {
              _tmpCloudUrl = _cursor.getString(_cursorIndexOfCloudUrl);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpOriginFilPath;
            if (_cursor.isNull(_cursorIndexOfOriginFilPath)) {
              _tmpOriginFilPath = null;
            } else {
              _tmpOriginFilPath = _cursor.getString(_cursorIndexOfOriginFilPath);
            }
            final String _tmpProcessFilPath;
            if (_cursor.isNull(_cursorIndexOfProcessFilPath)) {
              _tmpProcessFilPath = null;
            } else {
              _tmpProcessFilPath = _cursor.getString(_cursorIndexOfProcessFilPath);
            }
            final int _tmpFaceIndex;
            _tmpFaceIndex = _cursor.getInt(_cursorIndexOfFaceIndex);
            final int _tmpCheckResult;
            _tmpCheckResult = _cursor.getInt(_cursorIndexOfCheckResult);
            final long _tmpLastCheckValidTime;
            _tmpLastCheckValidTime = _cursor.getLong(_cursorIndexOfLastCheckValidTime);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpDbUpdateTime;
            _tmpDbUpdateTime = _cursor.getLong(_cursorIndexOfDbUpdateTime);
            // Arguments follow the constructor order, which matches the column order used by the
            // insert.
            _result.add(new ArtUploadPhoto(_tmpCloudUrl,_tmpUserId,_tmpOriginFilPath,_tmpProcessFilPath,_tmpFaceIndex,_tmpCheckResult,_tmpLastCheckValidTime,_tmpCreateTime,_tmpDbUpdateTime));
          }
          return _result;
        } finally {
          // The cursor is closed before the query goes back to the pool, and both steps run even
          // when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * All three filters must match. For example, arguments "u1", "c1" and 2 are bound at positions
   * 1, 2 and 3.
   */
  @Override
  public Object getPhotosByUserCloudUrlAndFaceIndex(final String userId, final String cloudUrl,
      final int faceIndex, final Continuation<? super List<ArtUploadPhoto>> continuation) {
    final String _sql = "SELECT * FROM uploadPhoto WHERE userId = ?  AND  cloudUrl = ? AND faceIndex = ? ";
    // Three placeholders, so the pooled query is acquired for 3 arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    if (cloudUrl == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, cloudUrl);
    }
    // faceIndex is a primitive int, so it needs no null branch; it is bound as a long.
    _statement.bindLong(3, faceIndex);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArtUploadPhoto>>() {
      @Override
      @NonNull
      public List<ArtUploadPhoto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCloudUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudUrl");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfOriginFilPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originFilPath");
          final int _cursorIndexOfProcessFilPath = CursorUtil.getColumnIndexOrThrow(_cursor, "processFilPath");
          final int _cursorIndexOfFaceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "faceIndex");
          final int _cursorIndexOfCheckResult = CursorUtil.getColumnIndexOrThrow(_cursor, "checkResult");
          final int _cursorIndexOfLastCheckValidTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCheckValidTime");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfDbUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dbUpdateTime");
          final List<ArtUploadPhoto> _result = new ArrayList<ArtUploadPhoto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpCloudUrl;
            if (_cursor.isNull(_cursorIndexOfCloudUrl)) {
              _tmpCloudUrl = null;
            } else {
              _tmpCloudUrl = _cursor.getString(_cursorIndexOfCloudUrl);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpOriginFilPath;
            if (_cursor.isNull(_cursorIndexOfOriginFilPath)) {
              _tmpOriginFilPath = null;
            } else {
              _tmpOriginFilPath = _cursor.getString(_cursorIndexOfOriginFilPath);
            }
            final String _tmpProcessFilPath;
            if (_cursor.isNull(_cursorIndexOfProcessFilPath)) {
              _tmpProcessFilPath = null;
            } else {
              _tmpProcessFilPath = _cursor.getString(_cursorIndexOfProcessFilPath);
            }
            final int _tmpFaceIndex;
            _tmpFaceIndex = _cursor.getInt(_cursorIndexOfFaceIndex);
            final int _tmpCheckResult;
            _tmpCheckResult = _cursor.getInt(_cursorIndexOfCheckResult);
            final long _tmpLastCheckValidTime;
            _tmpLastCheckValidTime = _cursor.getLong(_cursorIndexOfLastCheckValidTime);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpDbUpdateTime;
            _tmpDbUpdateTime = _cursor.getLong(_cursorIndexOfDbUpdateTime);
            _result.add(new ArtUploadPhoto(_tmpCloudUrl,_tmpUserId,_tmpOriginFilPath,_tmpProcessFilPath,_tmpFaceIndex,_tmpCheckResult,_tmpLastCheckValidTime,_tmpCreateTime,_tmpDbUpdateTime));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Uses the same binding and row mapping as getPhotosByUserCloudUrlAndFaceIndex, but matches
   * originFilPath in place of cloudUrl.
   */
  @Override
  public Object getPhotosByUserOriginPathAndFaceIndex(final String userId, final String originPath,
      final int faceIndex, final Continuation<? super List<ArtUploadPhoto>> continuation) {
    final String _sql = "SELECT * FROM uploadPhoto WHERE userId = ?  AND  originFilPath = ? AND faceIndex = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    if (originPath == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, originPath);
    }
    _statement.bindLong(3, faceIndex);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArtUploadPhoto>>() {
      @Override
      @NonNull
      public List<ArtUploadPhoto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCloudUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudUrl");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfOriginFilPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originFilPath");
          final int _cursorIndexOfProcessFilPath = CursorUtil.getColumnIndexOrThrow(_cursor, "processFilPath");
          final int _cursorIndexOfFaceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "faceIndex");
          final int _cursorIndexOfCheckResult = CursorUtil.getColumnIndexOrThrow(_cursor, "checkResult");
          final int _cursorIndexOfLastCheckValidTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCheckValidTime");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfDbUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dbUpdateTime");
          final List<ArtUploadPhoto> _result = new ArrayList<ArtUploadPhoto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpCloudUrl;
            if (_cursor.isNull(_cursorIndexOfCloudUrl)) {
              _tmpCloudUrl = null;
            } else {
              _tmpCloudUrl = _cursor.getString(_cursorIndexOfCloudUrl);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpOriginFilPath;
            if (_cursor.isNull(_cursorIndexOfOriginFilPath)) {
              _tmpOriginFilPath = null;
            } else {
              _tmpOriginFilPath = _cursor.getString(_cursorIndexOfOriginFilPath);
            }
            final String _tmpProcessFilPath;
            if (_cursor.isNull(_cursorIndexOfProcessFilPath)) {
              _tmpProcessFilPath = null;
            } else {
              _tmpProcessFilPath = _cursor.getString(_cursorIndexOfProcessFilPath);
            }
            final int _tmpFaceIndex;
            _tmpFaceIndex = _cursor.getInt(_cursorIndexOfFaceIndex);
            final int _tmpCheckResult;
            _tmpCheckResult = _cursor.getInt(_cursorIndexOfCheckResult);
            final long _tmpLastCheckValidTime;
            _tmpLastCheckValidTime = _cursor.getLong(_cursorIndexOfLastCheckValidTime);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpDbUpdateTime;
            _tmpDbUpdateTime = _cursor.getLong(_cursorIndexOfDbUpdateTime);
            _result.add(new ArtUploadPhoto(_tmpCloudUrl,_tmpUserId,_tmpOriginFilPath,_tmpProcessFilPath,_tmpFaceIndex,_tmpCheckResult,_tmpLastCheckValidTime,_tmpCreateTime,_tmpDbUpdateTime));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Picks the user's row with checkResult = 1 that has the largest dbUpdateTime. With such rows at
   * 100, 250 and 180, it returns the one at 250; SQLite leaves the order of tied values
   * unspecified.
   */
  @Override
  public Object getLatestCheckedPhoto(final String userId,
      final Continuation<? super ArtUploadPhoto> continuation) {
    final String _sql = "SELECT * FROM uploadPhoto WHERE userId = ? AND checkResult = 1 Order by dbUpdateTime DESC  LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The callable may return null here, unlike the list queries, which return an empty list when
    // nothing matches.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ArtUploadPhoto>() {
      @Override
      @Nullable
      public ArtUploadPhoto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCloudUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudUrl");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfOriginFilPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originFilPath");
          final int _cursorIndexOfProcessFilPath = CursorUtil.getColumnIndexOrThrow(_cursor, "processFilPath");
          final int _cursorIndexOfFaceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "faceIndex");
          final int _cursorIndexOfCheckResult = CursorUtil.getColumnIndexOrThrow(_cursor, "checkResult");
          final int _cursorIndexOfLastCheckValidTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCheckValidTime");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfDbUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dbUpdateTime");
          final ArtUploadPhoto _result;
          // moveToFirst is false on an empty cursor, and the result is then null.
          if(_cursor.moveToFirst()) {
            final String _tmpCloudUrl;
            if (_cursor.isNull(_cursorIndexOfCloudUrl)) {
              _tmpCloudUrl = null;
            } else {
              _tmpCloudUrl = _cursor.getString(_cursorIndexOfCloudUrl);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpOriginFilPath;
            if (_cursor.isNull(_cursorIndexOfOriginFilPath)) {
              _tmpOriginFilPath = null;
            } else {
              _tmpOriginFilPath = _cursor.getString(_cursorIndexOfOriginFilPath);
            }
            final String _tmpProcessFilPath;
            if (_cursor.isNull(_cursorIndexOfProcessFilPath)) {
              _tmpProcessFilPath = null;
            } else {
              _tmpProcessFilPath = _cursor.getString(_cursorIndexOfProcessFilPath);
            }
            final int _tmpFaceIndex;
            _tmpFaceIndex = _cursor.getInt(_cursorIndexOfFaceIndex);
            final int _tmpCheckResult;
            _tmpCheckResult = _cursor.getInt(_cursorIndexOfCheckResult);
            final long _tmpLastCheckValidTime;
            _tmpLastCheckValidTime = _cursor.getLong(_cursorIndexOfLastCheckValidTime);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpDbUpdateTime;
            _tmpDbUpdateTime = _cursor.getLong(_cursorIndexOfDbUpdateTime);
            _result = new ArtUploadPhoto(_tmpCloudUrl,_tmpUserId,_tmpOriginFilPath,_tmpProcessFilPath,_tmpFaceIndex,_tmpCheckResult,_tmpLastCheckValidTime,_tmpCreateTime,_tmpDbUpdateTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Uses the same filter and order, but returns up to 10 rows, newest first. The rows above come
   * back as 250, 180 and 100, and an eleventh, older row would be left out.
   */
  @Override
  public Object getLatestCheckedPhotos(final String userId,
      final Continuation<? super List<ArtUploadPhoto>> continuation) {
    final String _sql = "SELECT * FROM uploadPhoto WHERE userId = ? AND checkResult = 1 Order by dbUpdateTime DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArtUploadPhoto>>() {
      @Override
      @NonNull
      public List<ArtUploadPhoto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCloudUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudUrl");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfOriginFilPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originFilPath");
          final int _cursorIndexOfProcessFilPath = CursorUtil.getColumnIndexOrThrow(_cursor, "processFilPath");
          final int _cursorIndexOfFaceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "faceIndex");
          final int _cursorIndexOfCheckResult = CursorUtil.getColumnIndexOrThrow(_cursor, "checkResult");
          final int _cursorIndexOfLastCheckValidTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCheckValidTime");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfDbUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dbUpdateTime");
          final List<ArtUploadPhoto> _result = new ArrayList<ArtUploadPhoto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpCloudUrl;
            if (_cursor.isNull(_cursorIndexOfCloudUrl)) {
              _tmpCloudUrl = null;
            } else {
              _tmpCloudUrl = _cursor.getString(_cursorIndexOfCloudUrl);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpOriginFilPath;
            if (_cursor.isNull(_cursorIndexOfOriginFilPath)) {
              _tmpOriginFilPath = null;
            } else {
              _tmpOriginFilPath = _cursor.getString(_cursorIndexOfOriginFilPath);
            }
            final String _tmpProcessFilPath;
            if (_cursor.isNull(_cursorIndexOfProcessFilPath)) {
              _tmpProcessFilPath = null;
            } else {
              _tmpProcessFilPath = _cursor.getString(_cursorIndexOfProcessFilPath);
            }
            final int _tmpFaceIndex;
            _tmpFaceIndex = _cursor.getInt(_cursorIndexOfFaceIndex);
            final int _tmpCheckResult;
            _tmpCheckResult = _cursor.getInt(_cursorIndexOfCheckResult);
            final long _tmpLastCheckValidTime;
            _tmpLastCheckValidTime = _cursor.getLong(_cursorIndexOfLastCheckValidTime);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpDbUpdateTime;
            _tmpDbUpdateTime = _cursor.getLong(_cursorIndexOfDbUpdateTime);
            _result.add(new ArtUploadPhoto(_tmpCloudUrl,_tmpUserId,_tmpOriginFilPath,_tmpProcessFilPath,_tmpFaceIndex,_tmpCheckResult,_tmpLastCheckValidTime,_tmpCreateTime,_tmpDbUpdateTime));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list because every column maps to a string, int or long, so no type converter
   * is needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * These accessors read the final fields of the given instance, so repeated calls on one instance
   * return the same objects.
   */
  public static RoomDatabase getDatabase(ArtUploadPhotoDaoImpl _dao) {
    return _dao.__db;
  }

  public static EntityInsertionAdapter getInsertionAdapter(ArtUploadPhotoDaoImpl _dao) {
    return _dao.__insertionAdapterOfArtUploadPhoto;
  }

  public static EntityDeletionOrUpdateAdapter getDeletionAdapter(ArtUploadPhotoDaoImpl _dao) {
    return _dao.__deletionAdapterOfArtUploadPhoto;
  }

  public static SharedSQLiteStatement getDeleteByUserIdAndProcessPathStatement(ArtUploadPhotoDaoImpl _dao) {
    return _dao.__preparedStmtOfDeleteByUserIdAndProcessPath;
  }

  public static SharedSQLiteStatement getDeleteByUserIdStatement(ArtUploadPhotoDaoImpl _dao) {
    return _dao.__preparedStmtOfDeleteByUserIdStatement;
  }
}
