package cylador.galberio.art_db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.b2_2;
import androidx.room.i2_2;
import androidx.room.v_2;

import d.n0_2;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import cylador.galberio.art_db.model.ArtUploadVideo;

/**
 * Data access for the uploadVideo table. Each operation puts its SQL work in a Callable and passes
 * it, with the caller's Continuation, to androidx.room.i_2. The flag after __db is true for the
 * two writes and false for the two reads.
 */
public final class UploadVideoDaoImpl implements ArtUploadVideoDao {
  public final RoomDatabase __db;

  public final v_2<ArtUploadVideo> __insertionAdapterOfArtUploadVideo;

  public final i2_2 __preparedStmtOfDeleteVideoByFileMd5AndCreateTime;

  public UploadVideoDaoImpl(@n0_2 final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArtUploadVideo = new v_2<ArtUploadVideo>(__db) {
      @Override
      @n0_2
      public String e() {
        // With INSERT OR REPLACE, a new row that clashes with an existing row on a primary or
        // unique key replaces that row instead of failing. The thirteen placeholders are numbered
        // from 1 in the order of this column list, and the binder below must follow that order.
        return "INSERT OR REPLACE INTO `uploadVideo` (`fileMd5`,`videoPath`,`id`,`name`,`fileType`,`createTime`,`duration`,`chunksIndex`,`chunks`,`uploadStatus`,`uploadId`,`accessUrl`,`progress`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(@n0_2 final r3.i_2 statement,
          @n0_2 final ArtUploadVideo entity) {
        // Positions follow the INSERT column list: 1 fileMd5, 2 videoPath, 3 id, up to 13
        // progress. Reordering either the columns or these calls writes values into the wrong
        // columns without any error. Each String field takes one branch when null and another
        // otherwise; int and long fields have no null case.
        if (entity.getFileMd5() == null) {
          statement.B1(1);
        } else {
          statement.L(1, entity.getFileMd5());
        }
        if (entity.getVideoPath() == null) {
          statement.B1(2);
        } else {
          statement.L(2, entity.getVideoPath());
        }
        statement.B0(3, entity.getId());
        if (entity.getName() == null) {
          statement.B1(4);
        } else {
          statement.L(4, entity.getName());
        }
        if (entity.getFileType() == null) {
          statement.B1(5);
        } else {
          statement.L(5, entity.getFileType());
        }
        statement.B0(6, entity.getCreateTime());
        statement.B0(7, entity.getDuration());
        statement.B0(8, entity.getChunksIndex());
        statement.B0(9, entity.getChunks());
        statement.B0(10, entity.getUploadStatus());
        if (entity.getUploadId() == null) {
          statement.B1(11);
        } else {
          statement.L(11, entity.getUploadId());
        }
        if (entity.getAccessUrl() == null) {
          statement.B1(12);
        } else {
          statement.L(12, entity.getAccessUrl());
        }
        statement.B0(13, entity.getProgress());
      }
    };
    this.__preparedStmtOfDeleteVideoByFileMd5AndCreateTime = new i2_2(__db) {
      @Override
      @n0_2
      public String e() {
        // Both the hash and the exact createTime must match, and every row sharing that pair is
        // removed. Because the test is equality, rows whose fileMd5 is NULL can never be deleted
        // through this statement.
        final String _query = "DELETE FROM uploadVideo WHERE fileMd5 = ? and createTime=?";
        return _query;
      }
    };
  }

  @Override
  public Object insertVideo(final ArtUploadVideo video, final Continuation<? super cf.b2_2> arg1) {
    return androidx.room.i_2.c(__db, true, new Callable<cf.b2_2>() {
      @Override
      @n0_2
      public cf.b2_2 call() throws Exception {
        __db.e();
        try {
          __insertionAdapterOfArtUploadVideo.k(video);
          __db.Q();
          return cf.b2_2.a;
        } finally {
          __db.k();
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteVideoByFileMd5AndCreateTime(final String fileMd5, final long createTime,
      final Continuation<? super cf.b2_2> arg2) {
    return androidx.room.i_2.c(__db, true, new Callable<cf.b2_2>() {
      @Override
      @n0_2
      public cf.b2_2 call() throws Exception {
        // Values are bound before the inner try. An exception while binding skips the inner
        // finally but still reaches the outer one.
        final r3.i_2 _stmt = __preparedStmtOfDeleteVideoByFileMd5AndCreateTime.b();
        if (fileMd5 == null) {
          _stmt.B1(1);
        } else {
          _stmt.L(1, fileMd5);
        }
        _stmt.B0(2, createTime);
        try {
          __db.e();
          try {
            // The outer finally runs after the inner one on every path, including when execution
            // throws.
            _stmt.T();
            __db.Q();
            return cf.b2_2.a;
          } finally {
            __db.k();
          }
        } finally {
          __preparedStmtOfDeleteVideoByFileMd5AndCreateTime.h(_stmt);
        }
      }
    }, arg2);
  }

  @Override
  public Object findAllVideos(final Continuation<? super List<ArtUploadVideo>> arg1) {
    // Sorted by createTime ascending, so the oldest row comes first. Rows with the same createTime
    // have no defined relative order.
    final String _sql = "SELECT * FROM uploadVideo  Order by createTime";
    final b2_2 _statement = b2_2.d(_sql, 0);
    final CancellationSignal _cancellationSignal = n3.b_2.a();
    return androidx.room.i_2.b(__db, false, _cancellationSignal, new Callable<List<ArtUploadVideo>>() {
      @Override
      @n0_2
      public List<ArtUploadVideo> call() throws Exception {
        // Column positions are looked up by name once, before the loop, so a change in the table's
        // column order does not affect reading.
        final Cursor _cursor = n3.b_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFileMd5 = n3.a_2.e(_cursor, "fileMd5");
          final int _cursorIndexOfVideoPath = n3.a_2.e(_cursor, "videoPath");
          final int _cursorIndexOfId = n3.a_2.e(_cursor, "id");
          final int _cursorIndexOfName = n3.a_2.e(_cursor, "name");
          final int _cursorIndexOfFileType = n3.a_2.e(_cursor, "fileType");
          final int _cursorIndexOfCreateTime = n3.a_2.e(_cursor, "createTime");
          final int _cursorIndexOfDuration = n3.a_2.e(_cursor, "duration");
          final int _cursorIndexOfChunksIndex = n3.a_2.e(_cursor, "chunksIndex");
          final int _cursorIndexOfChunks = n3.a_2.e(_cursor, "chunks");
          final int _cursorIndexOfUploadStatus = n3.a_2.e(_cursor, "uploadStatus");
          final int _cursorIndexOfUploadId = n3.a_2.e(_cursor, "uploadId");
          final int _cursorIndexOfAccessUrl = n3.a_2.e(_cursor, "accessUrl");
          final int _cursorIndexOfProgress = n3.a_2.e(_cursor, "progress");
          // Sized to the row count. An empty table yields an empty list, never null.
          final List<ArtUploadVideo> _result = new ArrayList<ArtUploadVideo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ArtUploadVideo _item;
            final String _tmpFileMd5;
            // Text columns keep NULL as null. Numeric columns are read without a null check.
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
            // Arguments must follow ArtUploadVideo's parameter order. Swapping two longs or two
            // ints here would compile and silently mix up fields.
            _item = new ArtUploadVideo(_tmpFileMd5,_tmpVideoPath,_tmpId,_tmpName,_tmpFileType,_tmpCreateTime,_tmpDuration,_tmpChunksIndex,_tmpChunks,_tmpUploadStatus,_tmpUploadId,_tmpAccessUrl,_tmpProgress);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs on success and on exception, so the cursor is closed on every exit path.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Object findVideosByFileMd5(final String fileMd5,
      final Continuation<? super List<ArtUploadVideo>> arg1) {
    // Same row mapping as findAllVideos, limited to one hash and oldest first. Because the filter
    // is equality, rows with a NULL fileMd5 are never returned.
    final String _sql = "SELECT * FROM uploadVideo WHERE fileMd5 = ?  Order by createTime";
    final b2_2 _statement = b2_2.d(_sql, 1);
    int _argIndex = 1;
    if (fileMd5 == null) {
      _statement.B1(_argIndex);
    } else {
      _statement.L(_argIndex, fileMd5);
    }
    final CancellationSignal _cancellationSignal = n3.b_2.a();
    return androidx.room.i_2.b(__db, false, _cancellationSignal, new Callable<List<ArtUploadVideo>>() {
      @Override
      @n0_2
      public List<ArtUploadVideo> call() throws Exception {
        final Cursor _cursor = n3.b_2.f(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFileMd5 = n3.a_2.e(_cursor, "fileMd5");
          final int _cursorIndexOfVideoPath = n3.a_2.e(_cursor, "videoPath");
          final int _cursorIndexOfId = n3.a_2.e(_cursor, "id");
          final int _cursorIndexOfName = n3.a_2.e(_cursor, "name");
          final int _cursorIndexOfFileType = n3.a_2.e(_cursor, "fileType");
          final int _cursorIndexOfCreateTime = n3.a_2.e(_cursor, "createTime");
          final int _cursorIndexOfDuration = n3.a_2.e(_cursor, "duration");
          final int _cursorIndexOfChunksIndex = n3.a_2.e(_cursor, "chunksIndex");
          final int _cursorIndexOfChunks = n3.a_2.e(_cursor, "chunks");
          final int _cursorIndexOfUploadStatus = n3.a_2.e(_cursor, "uploadStatus");
          final int _cursorIndexOfUploadId = n3.a_2.e(_cursor, "uploadId");
          final int _cursorIndexOfAccessUrl = n3.a_2.e(_cursor, "accessUrl");
          final int _cursorIndexOfProgress = n3.a_2.e(_cursor, "progress");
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

  @n0_2
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps directly to a String, int or long field.
    return Collections.emptyList();
  }
}
