/*
 * Stores and reads upload-progress records for videos in the uploadVideo table. The constructor
 * builds two reusable SQL objects, an INSERT OR REPLACE adapter and a parameterised DELETE, that
 * the write methods borrow. The two query methods share identical cursor-to-entity mapping and
 * differ only in their WHERE clause. Every method needs the caller's Continuation, and all results
 * are handed back through CoroutinesRoom.execute rather than returned directly.
 */
package cylador.galberio.art_db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import androidx.annotation.NonNull;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import cylador.galberio.art_db.model.ArtUploadVideo;

/**
 * Data access for the uploadVideo table. Each operation puts its SQL work in a Callable and passes
 * it, with the caller's Continuation, to CoroutinesRoom.execute. The flag after __db is true for the
 * two writes and false for the two reads.
 */
public final class UploadVideoDaoImpl implements ArtUploadVideoDao {
  /**
   * Database that every operation runs against; the write methods open and close transactions on
   * it directly, so it must be the same instance the adapter and shared statement were built with.
   */
  public final RoomDatabase __db;

  /**
   * Reusable insert helper built once per DAO; its SQL comes from createQuery and its parameter
   * binding from bind below.
   */
  public final EntityInsertionAdapter<ArtUploadVideo> __insertionAdapterOfArtUploadVideo;

  /**
   * Compiled DELETE shared across calls; each use must acquire it and then release it in a finally
   * block, as deleteVideoByFileMd5AndCreateTime does.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteVideoByFileMd5AndCreateTime;

  public UploadVideoDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArtUploadVideo = new EntityInsertionAdapter<ArtUploadVideo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing row on a uniqueness constraint
        // makes SQLite delete the old row and insert the new one, so re-inserting an updated
        // entity overwrites it. The column order here fixes bind positions 1 to 13.
        return "INSERT OR REPLACE INTO `uploadVideo` (`fileMd5`,`videoPath`,`id`,`name`,`fileType`,`createTime`,`duration`,`chunksIndex`,`chunks`,`uploadStatus`,`uploadId`,`accessUrl`,`progress`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity in the same column order as createQuery. Nullable string fields become
      // SQL NULL when null; numeric fields are always bound with bindLong.
      @Override
      public void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          @NonNull final ArtUploadVideo entity) {
        if (entity.getFileMd5() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFileMd5());
        }
        if (entity.getVideoPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getVideoPath());
        }
        // id is stored as an integer and read back with getInt in both queries.
        statement.bindLong(3, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getFileType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFileType());
        }
        statement.bindLong(6, entity.getCreateTime());
        statement.bindLong(7, entity.getDuration());
        statement.bindLong(8, entity.getChunksIndex());
        statement.bindLong(9, entity.getChunks());
        statement.bindLong(10, entity.getUploadStatus());
        if (entity.getUploadId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getUploadId());
        }
        if (entity.getAccessUrl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAccessUrl());
        }
        statement.bindLong(13, entity.getProgress());
      }
    };
    // The two placeholders take fileMd5 first and createTime second;
    // deleteVideoByFileMd5AndCreateTime binds them in that order.
    this.__preparedStmtOfDeleteVideoByFileMd5AndCreateTime = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM uploadVideo WHERE fileMd5 = ? and createTime=?";
        return _query;
      }
    };
  }

  /**
   * Runs the insert inside a transaction on Room's write path (the true flag); the caller receives
   * Unit once the row is written.
   */
  @Override
  public Object insertVideo(final ArtUploadVideo video, final Continuation<? super kotlin.Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      @NonNull
      public kotlin.Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfArtUploadVideo.insert(video);
          // Must come before endTransaction; without it endTransaction would roll the insert back
          // even though no exception occurred.
          __db.setTransactionSuccessful();
          return kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteVideoByFileMd5AndCreateTime(final String fileMd5, final long createTime,
      final Continuation<? super kotlin.Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      @NonNull
      public kotlin.Unit call() throws Exception {
        // Parameters are bound before the transaction starts; the outer finally returns the
        // statement to the shared pool even when binding or execution fails.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVideoByFileMd5AndCreateTime.acquire();
        // A null fileMd5 binds SQL NULL, and "fileMd5 = NULL" is never true in SQL, so a null
        // argument deletes no rows.
        if (fileMd5 == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, fileMd5);
        }
        _stmt.bindLong(2, createTime);
        try {
          __db.beginTransaction();
          try {
            // Matching nothing is not an error here: the affected-row count is discarded, so
            // deleting a record that does not exist still completes with Unit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteVideoByFileMd5AndCreateTime.release(_stmt);
        }
      }
    }, arg2);
  }

  /**
   * Returns every stored record in ascending createTime order (ORDER BY defaults to ascending),
   * read on Room's non-transactional path with a cancellation signal tied to the caller's
   * coroutine.
   */
  @Override
  public Object findAllVideos(final Continuation<? super List<ArtUploadVideo>> arg1) {
    final String _sql = "SELECT * FROM uploadVideo  Order by createTime";
    // Zero bind arguments; the pooled query object is released in the finally block of call once
    // the read finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArtUploadVideo>>() {
      @Override
      @NonNull
      public List<ArtUploadVideo> call() throws Exception {
        // A cursor over the whole result; it is closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once by name before the loop; getColumnIndexOrThrow
          // throws if the table lacks a column the entity mapping expects.
          final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMd5");
          final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfChunksIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chunksIndex");
          final int _cursorIndexOfChunks = CursorUtil.getColumnIndexOrThrow(_cursor, "chunks");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
          final int _cursorIndexOfUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadId");
          final int _cursorIndexOfAccessUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "accessUrl");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          // Pre-sized to the row count; an empty table yields an empty list, never null.
          final List<ArtUploadVideo> _result = new ArrayList<ArtUploadVideo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ArtUploadVideo _item;
            final String _tmpFileMd5;
            // String columns are tested with isNull first so that SQL NULL maps to a Java null
            // instead of relying on getString's behaviour.
            if (_cursor.isNull(_cursorIndexOfFileMd5)) {
              _tmpFileMd5 = null;
            } else {
              _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
            }
            final String _tmpVideoPath;
            if (_cursor.isNull(_cursorIndexOfVideoPath)) {
              _tmpVideoPath = null;
            } else {
              _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpFileType;
            if (_cursor.isNull(_cursorIndexOfFileType)) {
              _tmpFileType = null;
            } else {
              _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            }
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final int _tmpChunksIndex;
            _tmpChunksIndex = _cursor.getInt(_cursorIndexOfChunksIndex);
            final int _tmpChunks;
            _tmpChunks = _cursor.getInt(_cursorIndexOfChunks);
            final int _tmpUploadStatus;
            _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
            final String _tmpUploadId;
            if (_cursor.isNull(_cursorIndexOfUploadId)) {
              _tmpUploadId = null;
            } else {
              _tmpUploadId = _cursor.getString(_cursorIndexOfUploadId);
            }
            final String _tmpAccessUrl;
            if (_cursor.isNull(_cursorIndexOfAccessUrl)) {
              _tmpAccessUrl = null;
            } else {
              _tmpAccessUrl = _cursor.getString(_cursorIndexOfAccessUrl);
            }
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            // The arguments follow the same column order used by the insert, so a record written
            // and then read back keeps each value in its field.
            _item = new ArtUploadVideo(_tmpFileMd5,_tmpVideoPath,_tmpId,_tmpName,_tmpFileType,_tmpCreateTime,_tmpDuration,_tmpChunksIndex,_tmpChunks,_tmpUploadStatus,_tmpUploadId,_tmpAccessUrl,_tmpProgress);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement both happen whether the mapping
          // succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  /**
   * Same mapping as findAllVideos, limited to one fileMd5 and still ordered by createTime; several
   * records can share a fileMd5 and differ by createTime. A null argument binds NULL, which
   * matches no row, so the result is an empty list.
   */
  @Override
  public Object findVideosByFileMd5(final String fileMd5,
      final Continuation<? super List<ArtUploadVideo>> arg1) {
    final String _sql = "SELECT * FROM uploadVideo WHERE fileMd5 = ?  Order by createTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The only placeholder is position 1. Binding happens here on the calling thread, before the
    // query is scheduled.
    int _argIndex = 1;
    if (fileMd5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileMd5);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ArtUploadVideo>>() {
      @Override
      @NonNull
      public List<ArtUploadVideo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMd5");
          final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfChunksIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chunksIndex");
          final int _cursorIndexOfChunks = CursorUtil.getColumnIndexOrThrow(_cursor, "chunks");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
          final int _cursorIndexOfUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadId");
          final int _cursorIndexOfAccessUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "accessUrl");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final List<ArtUploadVideo> _result = new ArrayList<ArtUploadVideo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ArtUploadVideo _item;
            final String _tmpFileMd5;
            if (_cursor.isNull(_cursorIndexOfFileMd5)) {
              _tmpFileMd5 = null;
            } else {
              _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
            }
            final String _tmpVideoPath;
            if (_cursor.isNull(_cursorIndexOfVideoPath)) {
              _tmpVideoPath = null;
            } else {
              _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
            }
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpFileType;
            if (_cursor.isNull(_cursorIndexOfFileType)) {
              _tmpFileType = null;
            } else {
              _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            }
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final int _tmpChunksIndex;
            _tmpChunksIndex = _cursor.getInt(_cursorIndexOfChunksIndex);
            final int _tmpChunks;
            _tmpChunks = _cursor.getInt(_cursorIndexOfChunks);
            final int _tmpUploadStatus;
            _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
            final String _tmpUploadId;
            if (_cursor.isNull(_cursorIndexOfUploadId)) {
              _tmpUploadId = null;
            } else {
              _tmpUploadId = _cursor.getString(_cursorIndexOfUploadId);
            }
            final String _tmpAccessUrl;
            if (_cursor.isNull(_cursorIndexOfAccessUrl)) {
              _tmpAccessUrl = null;
            } else {
              _tmpAccessUrl = _cursor.getString(_cursorIndexOfAccessUrl);
            }
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            _item = new ArtUploadVideo(_tmpFileMd5,_tmpVideoPath,_tmpId,_tmpName,_tmpFileType,_tmpCreateTime,_tmpDuration,_tmpChunksIndex,_tmpChunks,_tmpUploadStatus,_tmpUploadId,_tmpAccessUrl,_tmpProgress);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  /**
   * No type converters are needed, because every column maps to a plain string or number.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
