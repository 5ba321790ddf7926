/*
 * Implements the rights data access over Room for the MineRights table. The constructor builds one
 * statement object for each kind of write: two inserts that differ only in conflict handling, a
 * delete and a full-row update keyed by id, a status update, and a wipe. Each suspend method runs
 * its work through CoroutinesRoom.execute. Writes pass true, run inside a transaction on __db and
 * commit only after setTransactionSuccessful. Reads bind their arguments first, then run a pooled
 * query, map each cursor row to an ArtRightsModel or a String, and close the cursor and release
 * the query in finally.
 */
package cylador.galberio.art_db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.Unit;

import androidx.annotation.NonNull;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import cylador.galberio.art_db.model.ArtRightsModel;

/**
 * Each method returns Object because it is the Java form of a Kotlin suspend function. The
 * Continuation receives the result or the exception.
 */
public final class ArtRightsDaoImpl implements MineRightsDao {
  /**
   * Database that every statement and query below runs against; it also owns the transactions that
   * the write methods open and end.
   */
  public final RoomDatabase __db;

  /**
   * Plain insert used by insert. With OR ABORT, a clash on a key or constraint throws and aborts
   * the statement.
   */
  public final EntityInsertionAdapter<ArtRightsModel> __insertionAdapterOfArtRightsModel;

  /**
   * Insert used by insertOrReplace. With OR REPLACE, a row that clashes on a unique key is removed
   * before the new one is written.
   */
  public final EntityInsertionAdapter<ArtRightsModel> __insertionAdapterOfArtRightsModel_1;

  /**
   * Deletes the one row keyed by the model's id; used by delete.
   */
  public final EntityDeletionOrUpdateAdapter<ArtRightsModel> __deletionAdapterOfArtRightsModel;

  /**
   * Rewrites all columns of the row keyed by the model's id; used by upsert for each element.
   */
  public final EntityDeletionOrUpdateAdapter<ArtRightsModel> __updateAdapterOfArtRightsModel;

  /**
   * Shared compiled statement that changes only status and update time; used by updateStatus.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Shared compiled statement that removes every row; used by deleteAll.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ArtRightsDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArtRightsModel = new EntityInsertionAdapter<ArtRightsModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL. A model whose id is still 0 is written with a
        // NULL id, while any other id, for example 7, is stored as given. The column order here
        // fixes bind indexes 1 to 10 below.
        return "INSERT OR ABORT INTO `MineRights` (`typeId`,`id`,`userId`,`relateInfo`,`templateInfo`,`insertTimeInterval`,`updateTimeInterval`,`rightsStatus`,`appVersion`,`ttid`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement, @NonNull final ArtRightsModel entity) {
        // The string binders take only non-null values, so each nullable String field goes through
        // bindNull when it is null.
        if (entity.getTypeId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTypeId());
        }
        // Index 2 feeds the nullif in the SQL. The id, both times and the status are primitives,
        // so they always bind as numbers.
        statement.bindLong(2, entity.getId());
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUserId());
        }
        if (entity.getRelateInfo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRelateInfo());
        }
        if (entity.getTemplateInfo() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTemplateInfo());
        }
        statement.bindLong(6, entity.getInsertTimeInterval());
        statement.bindLong(7, entity.getUpdateTimeInterval());
        statement.bindLong(8, entity.getRightsStatus());
        if (entity.getAppVersion() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAppVersion());
        }
        if (entity.getTtid() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTtid());
        }
      }
    };
    this.__insertionAdapterOfArtRightsModel_1 = new EntityInsertionAdapter<ArtRightsModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same column list and bindings as the plain insert; only the conflict clause differs. A
        // column change must be made in both adapters and in the update.
        return "INSERT OR REPLACE INTO `MineRights` (`typeId`,`id`,`userId`,`relateInfo`,`templateInfo`,`insertTimeInterval`,`updateTimeInterval`,`rightsStatus`,`appVersion`,`ttid`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement, @NonNull final ArtRightsModel entity) {
        if (entity.getTypeId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTypeId());
        }
        statement.bindLong(2, entity.getId());
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUserId());
        }
        if (entity.getRelateInfo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRelateInfo());
        }
        if (entity.getTemplateInfo() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTemplateInfo());
        }
        statement.bindLong(6, entity.getInsertTimeInterval());
        statement.bindLong(7, entity.getUpdateTimeInterval());
        statement.bindLong(8, entity.getRightsStatus());
        if (entity.getAppVersion() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAppVersion());
        }
        if (entity.getTtid() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTtid());
        }
      }
    };
    this.__deletionAdapterOfArtRightsModel = new EntityDeletionOrUpdateAdapter<ArtRightsModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the id picks the row; all other fields of the model are ignored.
        return "DELETE FROM `MineRights` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement, @NonNull final ArtRightsModel entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfArtRightsModel = new EntityDeletionOrUpdateAdapter<ArtRightsModel>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SET rewrites every column, id included, and WHERE takes the model's id again. The row
        // whose id equals the model's id gets all ten values, and its id stays the same.
        return "UPDATE OR ABORT `MineRights` SET `typeId` = ?,`id` = ?,`userId` = ?,`relateInfo` = ?,`templateInfo` = ?,`insertTimeInterval` = ?,`updateTimeInterval` = ?,`rightsStatus` = ?,`appVersion` = ?,`ttid` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement, @NonNull final ArtRightsModel entity) {
        if (entity.getTypeId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTypeId());
        }
        statement.bindLong(2, entity.getId());
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUserId());
        }
        if (entity.getRelateInfo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRelateInfo());
        }
        if (entity.getTemplateInfo() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTemplateInfo());
        }
        statement.bindLong(6, entity.getInsertTimeInterval());
        statement.bindLong(7, entity.getUpdateTimeInterval());
        statement.bindLong(8, entity.getRightsStatus());
        if (entity.getAppVersion() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAppVersion());
        }
        if (entity.getTtid() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTtid());
        }
        // Index 11 fills the WHERE clause with the same id as index 2. That is what lets the row
        // being rewritten keep its key.
        statement.bindLong(11, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // updateStatus binds the placeholders in this order: status, then update time, then id.
        final String _query = "UPDATE `MineRights` SET rightsStatus=? ,updateTimeInterval=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM `MineRights`";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ArtRightsModel rights, final Continuation<? super Unit> continuation) {
    // true runs this as a write inside Room's transaction handling; the caller suspends until the
    // callable returns or throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If the insert throws, endTransaction runs without setTransactionSuccessful, so nothing
        // commits and the exception reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfArtRightsModel.insert(rights);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes the whole array in one transaction, so either all rows commit or none do if one insert
   * throws. An empty array changes nothing.
   */
  @Override
  public Object insertOrReplace(final ArtRightsModel[] rights,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfArtRightsModel_1.insert(rights);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes the row whose id matches the model; an id with no row changes nothing.
   */
  @Override
  public Object delete(final ArtRightsModel rights, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfArtRightsModel.handle(rights);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Runs the UPDATE adapter for each model in one transaction. A model whose id matches no row
   * leaves the table unchanged, and nothing is inserted.
   */
  @Override
  public Object upsert(final ArtRightsModel[] rights, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfArtRightsModel.handleMultiple(rights);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Changes only rightsStatus and updateTimeInterval of one row. For example, updateStatus(5, 2,
   * t) sets rightsStatus 2 and updateTimeInterval t where id is 5; an id with no row changes
   * nothing.
   */
  @Override
  public Object updateStatus(final int id, final int status, final long updateTime,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement. The values are bound before the
        // transaction opens.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        _stmt.bindLong(1, status);
        _stmt.bindLong(2, updateTime);
        _stmt.bindLong(3, id);
        try {
          // The transaction sits inside the try whose finally releases the statement, so the
          // release happens even when the update or the commit throws.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Returns the shared statement so later acquire calls can reuse it instead of compiling
          // a new one.
          __preparedStmtOfUpdateStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    // Same acquire, transaction and release pattern as updateStatus, with nothing to bind.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns every row ordered by insertTimeInterval, ascending. An empty table gives an empty
   * list, not null, and rows with equal insert times come back in no set order.
   */
  @Override
  public Object getAllRights(final Continuation<? super List<ArtRightsModel>> continuation) {
    final String _sql = "SELECT * FROM `MineRights` Order by insertTimeInterval";
    // 0 is the number of placeholders. The pooled query is released in the callable's finally, so
    // it must not be used after the call completes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Cancelling the calling coroutine cancels this signal, which lets the running query stop.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a read, which runs without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArtRightsModel>>() {
      @Override
      @NonNull
      public List<ArtRightsModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up once by name before the loop. A missing column throws
          // here instead of reading the wrong field.
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfRelateInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "relateInfo");
          final int _cursorIndexOfTemplateInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "templateInfo");
          final int _cursorIndexOfInsertTimeInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTimeInterval");
          final int _cursorIndexOfUpdateTimeInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeInterval");
          final int _cursorIndexOfRightsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rightsStatus");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfTtid = CursorUtil.getColumnIndexOrThrow(_cursor, "ttid");
          // The list is presized to the cursor's row count.
          final List<ArtRightsModel> _result = new ArrayList<ArtRightsModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ArtRightsModel _item;
            final String _tmpTypeId;
            if (_cursor.isNull(_cursorIndexOfTypeId)) {
              _tmpTypeId = null;
            } else {
              _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
            }
            // typeId goes in through the constructor; every other field is set afterward through a
            // setter.
            _item = new ArtRightsModel(_tmpTypeId);
            final int _tmpId;
            // The id is read as an int, although the adapters bind it as a long.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpRelateInfo;
            if (_cursor.isNull(_cursorIndexOfRelateInfo)) {
              _tmpRelateInfo = null;
            } else {
              _tmpRelateInfo = _cursor.getString(_cursorIndexOfRelateInfo);
            }
            _item.setRelateInfo(_tmpRelateInfo);
            final String _tmpTemplateInfo;
            if (_cursor.isNull(_cursorIndexOfTemplateInfo)) {
              _tmpTemplateInfo = null;
            } else {
              _tmpTemplateInfo = _cursor.getString(_cursorIndexOfTemplateInfo);
            }
            _item.setTemplateInfo(_tmpTemplateInfo);
            final long _tmpInsertTimeInterval;
            _tmpInsertTimeInterval = _cursor.getLong(_cursorIndexOfInsertTimeInterval);
            _item.setInsertTimeInterval(_tmpInsertTimeInterval);
            final long _tmpUpdateTimeInterval;
            _tmpUpdateTimeInterval = _cursor.getLong(_cursorIndexOfUpdateTimeInterval);
            _item.setUpdateTimeInterval(_tmpUpdateTimeInterval);
            final int _tmpRightsStatus;
            _tmpRightsStatus = _cursor.getInt(_cursorIndexOfRightsStatus);
            _item.setRightsStatus(_tmpRightsStatus);
            final String _tmpAppVersion;
            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
              _tmpAppVersion = null;
            } else {
              _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
            }
            _item.setAppVersion(_tmpAppVersion);
            final String _tmpTtid;
            if (_cursor.isNull(_cursorIndexOfTtid)) {
              _tmpTtid = null;
            } else {
              _tmpTtid = _cursor.getString(_cursorIndexOfTtid);
            }
            _item.setTtid(_tmpTtid);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor, then returns the query to the pool, whether the mapping succeeded
          // or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Lists templateInfo of every row with the given status. NULL values stay in the list as null:
   * three matching rows, one with NULL, give a list of size 3 that holds one null.
   */
  @Override
  public Object getTemplateInfoByStatus(final int status,
      final Continuation<? super List<String>> continuation) {
    final String _sql = "SELECT templateInfo FROM `MineRights` WHERE rightsStatus =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Arguments are bound here, outside the callable, before the query runs.
    _statement.bindLong(_argIndex, status);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // Index 0 is used because the query selects a single column.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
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
   * Count(templateInfo) counts only matching rows whose templateInfo is not NULL. Three rows with
   * typeId a and status 1, one with NULL templateInfo, give 2.
   */
  @Override
  public Object countByTypeAndStatus(final String type, final int status,
      final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT Count(templateInfo) FROM `MineRights` WHERE typeId=? AND rightsStatus=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null type binds NULL, and typeId = NULL is never true in SQL. So a null type matches no
    // rows: a count of 0 here, and an empty list in the list queries.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT returns one row even when nothing matches, so no matches gives 0. The null
          // branch only covers a missing row or a NULL value.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getInt(0);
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
   * Returns all rows whose typeId equals type, in no set order. Each row is mapped field by field
   * in the same way as getAllRights.
   */
  @Override
  public Object getRightsByType(final String type,
      final Continuation<? super List<ArtRightsModel>> continuation) {
    final String _sql = "SELECT * FROM `MineRights` WHERE typeId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArtRightsModel>>() {
      @Override
      @NonNull
      public List<ArtRightsModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfRelateInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "relateInfo");
          final int _cursorIndexOfTemplateInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "templateInfo");
          final int _cursorIndexOfInsertTimeInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTimeInterval");
          final int _cursorIndexOfUpdateTimeInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeInterval");
          final int _cursorIndexOfRightsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rightsStatus");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfTtid = CursorUtil.getColumnIndexOrThrow(_cursor, "ttid");
          final List<ArtRightsModel> _result = new ArrayList<ArtRightsModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ArtRightsModel _item;
            final String _tmpTypeId;
            if (_cursor.isNull(_cursorIndexOfTypeId)) {
              _tmpTypeId = null;
            } else {
              _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
            }
            _item = new ArtRightsModel(_tmpTypeId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpRelateInfo;
            if (_cursor.isNull(_cursorIndexOfRelateInfo)) {
              _tmpRelateInfo = null;
            } else {
              _tmpRelateInfo = _cursor.getString(_cursorIndexOfRelateInfo);
            }
            _item.setRelateInfo(_tmpRelateInfo);
            final String _tmpTemplateInfo;
            if (_cursor.isNull(_cursorIndexOfTemplateInfo)) {
              _tmpTemplateInfo = null;
            } else {
              _tmpTemplateInfo = _cursor.getString(_cursorIndexOfTemplateInfo);
            }
            _item.setTemplateInfo(_tmpTemplateInfo);
            final long _tmpInsertTimeInterval;
            _tmpInsertTimeInterval = _cursor.getLong(_cursorIndexOfInsertTimeInterval);
            _item.setInsertTimeInterval(_tmpInsertTimeInterval);
            final long _tmpUpdateTimeInterval;
            _tmpUpdateTimeInterval = _cursor.getLong(_cursorIndexOfUpdateTimeInterval);
            _item.setUpdateTimeInterval(_tmpUpdateTimeInterval);
            final int _tmpRightsStatus;
            _tmpRightsStatus = _cursor.getInt(_cursorIndexOfRightsStatus);
            _item.setRightsStatus(_tmpRightsStatus);
            final String _tmpAppVersion;
            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
              _tmpAppVersion = null;
            } else {
              _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
            }
            _item.setAppVersion(_tmpAppVersion);
            final String _tmpTtid;
            if (_cursor.isNull(_cursorIndexOfTtid)) {
              _tmpTtid = null;
            } else {
              _tmpTtid = _cursor.getString(_cursorIndexOfTtid);
            }
            _item.setTtid(_tmpTtid);
            _result.add(_item);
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
   * Both conditions must hold. For example, type a with status 1 skips a row with type a and
   * status 2.
   */
  @Override
  public Object getRightsByTypeAndStatus(final String type, final int status,
      final Continuation<? super List<ArtRightsModel>> continuation) {
    final String _sql = "SELECT * FROM `MineRights` WHERE typeId=? AND rightsStatus=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArtRightsModel>>() {
      @Override
      @NonNull
      public List<ArtRightsModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfRelateInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "relateInfo");
          final int _cursorIndexOfTemplateInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "templateInfo");
          final int _cursorIndexOfInsertTimeInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTimeInterval");
          final int _cursorIndexOfUpdateTimeInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeInterval");
          final int _cursorIndexOfRightsStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rightsStatus");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfTtid = CursorUtil.getColumnIndexOrThrow(_cursor, "ttid");
          final List<ArtRightsModel> _result = new ArrayList<ArtRightsModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ArtRightsModel _item;
            final String _tmpTypeId;
            if (_cursor.isNull(_cursorIndexOfTypeId)) {
              _tmpTypeId = null;
            } else {
              _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
            }
            _item = new ArtRightsModel(_tmpTypeId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpRelateInfo;
            if (_cursor.isNull(_cursorIndexOfRelateInfo)) {
              _tmpRelateInfo = null;
            } else {
              _tmpRelateInfo = _cursor.getString(_cursorIndexOfRelateInfo);
            }
            _item.setRelateInfo(_tmpRelateInfo);
            final String _tmpTemplateInfo;
            if (_cursor.isNull(_cursorIndexOfTemplateInfo)) {
              _tmpTemplateInfo = null;
            } else {
              _tmpTemplateInfo = _cursor.getString(_cursorIndexOfTemplateInfo);
            }
            _item.setTemplateInfo(_tmpTemplateInfo);
            final long _tmpInsertTimeInterval;
            _tmpInsertTimeInterval = _cursor.getLong(_cursorIndexOfInsertTimeInterval);
            _item.setInsertTimeInterval(_tmpInsertTimeInterval);
            final long _tmpUpdateTimeInterval;
            _tmpUpdateTimeInterval = _cursor.getLong(_cursorIndexOfUpdateTimeInterval);
            _item.setUpdateTimeInterval(_tmpUpdateTimeInterval);
            final int _tmpRightsStatus;
            _tmpRightsStatus = _cursor.getInt(_cursorIndexOfRightsStatus);
            _item.setRightsStatus(_tmpRightsStatus);
            final String _tmpAppVersion;
            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
              _tmpAppVersion = null;
            } else {
              _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
            }
            _item.setAppVersion(_tmpAppVersion);
            final String _tmpTtid;
            if (_cursor.isNull(_cursorIndexOfTtid)) {
              _tmpTtid = null;
            } else {
              _tmpTtid = _cursor.getString(_cursorIndexOfTtid);
            }
            _item.setTtid(_tmpTtid);
            _result.add(_item);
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
   * Returns templateInfo of every row, NULL values included, in no set order. An empty table gives
   * an empty list.
   */
  @Override
  public Object getAllTemplateInfo(final Continuation<? super List<String>> continuation) {
    final String _sql = "SELECT templateInfo FROM `MineRights`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      @NonNull
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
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
   * Empty because every mapped field is a String, int or long, which needs no type converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
