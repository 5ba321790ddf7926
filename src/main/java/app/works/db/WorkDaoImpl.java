/*
 * Stores and loads work records in the SQLite table `works` through Room, mapping each row to a
 * WorksEntity whose nested ArtTemplateModel is flattened into the same row. Each row has 21
 * columns: six come from the entity itself (jobId through mediaType) and fifteen from the template
 * (VIDEO_HOST through imageKey). The constructor builds reusable statement helpers on one
 * RoomDatabase, and every public method hands a Callable to CoroutinesRoom.execute. Write methods
 * run inside an explicit transaction. Read methods bind their arguments first, then turn cursor
 * rows into new entity objects. No call order is required between methods; the only shared state
 * is the database and the four helpers.
 */
package app.works.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import cylador.galberio.art_net.model.ArtTemplateModel;

/**
 * Each suspending method returns Object because the Kotlin caller passes a Continuation as the
 * last argument and receives either the result or a suspension marker through
 * CoroutinesRoom.execute.
 */
public final class WorkDaoImpl implements WorkDao {
  /**
   * Every adapter, shared statement and query in this class is bound to this one database, so they
   * all use its connection and its transactions.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insertAll. Its INSERT OR ABORT statement makes a constraint conflict, such as a
   * duplicate key, abort the statement and throw, which in turn rolls back the surrounding
   * insertAll transaction.
   */
  private final EntityInsertionAdapter<WorksEntity> __insertionAdapterOfWorksEntity;

  /**
   * Used only by delete. It matches rows by jobId alone, so the other 20 column values of the
   * entity passed in have no effect on which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<WorksEntity> __deletionAdapterOfWorksEntity;

  /**
   * Used only by updateAll. It rewrites all 21 columns of the row whose jobId equals the entity's
   * jobId.
   */
  private final EntityDeletionOrUpdateAdapter<WorksEntity> __updateAdapterOfWorksEntity;

  /**
   * Holds the compiled "delete everything" statement, so repeated deleteAll calls can reuse it
   * instead of compiling the SQL again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the helper objects; no SQL runs here. Each helper compiles its statement from
   * createQuery when it is first acquired against the database.
   */
  public WorkDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorksEntity = new EntityInsertionAdapter<WorksEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order in this list fixes the placeholder numbers used in bind below: 1 to 6
        // are entity fields and 7 to 21 are template fields. Adding or reordering a column means
        // changing the list and every index in bind together.
        return "INSERT OR ABORT INTO `works` (`jobId`,`createdTime`,`fileUrl`,`oriFilePath`,`status`,`mediaType`,`VIDEO_HOST`,`fileType`,`coverImagePath`,`createdAt`,`id`,`bIsHomepage`,`materialName`,`materialSettings`,`materialType`,`previewMaterialPath`,`tencentMaterialId`,`remark`,`duration`,`needUploads`,`imageKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final WorksEntity entity) {
        // Text columns are bound as SQL NULL when the getter returns null. Numeric getters are
        // bound directly with bindLong, so those columns never receive NULL from this adapter.
        if (entity.getJobIdValue() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getJobIdValue());
        }
        stmt.bindLong(2, entity.getCreatedTimeValue());
        if (entity.getFileUrlValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getFileUrlValue());
        }
        if (entity.getOriFilePathValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getOriFilePathValue());
        }
        if (entity.getStatusValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getStatusValue());
        }
        stmt.bindLong(6, entity.getMediaTypeValue());
        // The template's fields go into columns 7 to 21 of the same row, with no separate table.
        // The template is read once and reused for all fifteen bindings.
        final ArtTemplateModel _tmpTemplate = entity.getTemplateValue();
        if (_tmpTemplate.getVIDEO_HOST() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpTemplate.getVIDEO_HOST());
        }
        if (_tmpTemplate.getFileType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmpTemplate.getFileType());
        }
        if (_tmpTemplate.getCoverImagePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmpTemplate.getCoverImagePath());
        }
        if (_tmpTemplate.getCreatedAt() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmpTemplate.getCreatedAt());
        }
        // The template id is stored as an ordinary column value. Updates and deletes in this class
        // match on jobId, never on this id.
        stmt.bindLong(11, _tmpTemplate.getId());
        // bindLong takes a long, so the int-valued template getters such as bIsHomepage,
        // materialSettings and materialType are widened. When these are read back, getInt restores
        // the same value.
        stmt.bindLong(12, _tmpTemplate.getBIsHomepage());
        if (_tmpTemplate.getMaterialName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmpTemplate.getMaterialName());
        }
        stmt.bindLong(14, _tmpTemplate.getMaterialSettings());
        stmt.bindLong(15, _tmpTemplate.getMaterialType());
        if (_tmpTemplate.getPreviewMaterialPath() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmpTemplate.getPreviewMaterialPath());
        }
        if (_tmpTemplate.getTencentMaterialId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmpTemplate.getTencentMaterialId());
        }
        if (_tmpTemplate.getRemark() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmpTemplate.getRemark());
        }
        // Of the template's numeric fields, only duration is read back with getLong. needUploads
        // and the other numeric template fields are read with getInt, so their stored values are
        // expected to fit in an int.
        stmt.bindLong(19, _tmpTemplate.getDuration());
        stmt.bindLong(20, _tmpTemplate.getNeedUploads());
        if (_tmpTemplate.getImageKey() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmpTemplate.getImageKey());
        }
      }
    };
    // Binds only placeholder 1. Because SQL's `jobId = NULL` is never true, an entity with a null
    // jobId matches and deletes nothing, and no error is raised.
    this.__deletionAdapterOfWorksEntity = new EntityDeletionOrUpdateAdapter<WorksEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `works` WHERE `jobId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final WorksEntity entity) {
        if (entity.getJobIdValue() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getJobIdValue());
        }
      }
    };
    // The SET list repeats the insert's 21 columns in the same order, and placeholder 22 feeds the
    // WHERE clause. For example, an entity with jobId "a" runs SET jobId = 'a', ... WHERE jobId =
    // 'a'. The key stays the same and only the other columns change. An entity whose jobId is
    // absent from the table updates zero rows without error.
    this.__updateAdapterOfWorksEntity = new EntityDeletionOrUpdateAdapter<WorksEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `works` SET `jobId` = ?,`createdTime` = ?,`fileUrl` = ?,`oriFilePath` = ?,`status` = ?,`mediaType` = ?,`VIDEO_HOST` = ?,`fileType` = ?,`coverImagePath` = ?,`createdAt` = ?,`id` = ?,`bIsHomepage` = ?,`materialName` = ?,`materialSettings` = ?,`materialType` = ?,`previewMaterialPath` = ?,`tencentMaterialId` = ?,`remark` = ?,`duration` = ?,`needUploads` = ?,`imageKey` = ? WHERE `jobId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final WorksEntity entity) {
        // Placeholders 1 to 21 follow the same bindings as the insert adapter, so the two bind
        // methods must stay in step whenever a column changes.
        if (entity.getJobIdValue() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getJobIdValue());
        }
        stmt.bindLong(2, entity.getCreatedTimeValue());
        if (entity.getFileUrlValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getFileUrlValue());
        }
        if (entity.getOriFilePathValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getOriFilePathValue());
        }
        if (entity.getStatusValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getStatusValue());
        }
        stmt.bindLong(6, entity.getMediaTypeValue());
        final ArtTemplateModel _tmpTemplate = entity.getTemplateValue();
        if (_tmpTemplate.getVIDEO_HOST() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpTemplate.getVIDEO_HOST());
        }
        if (_tmpTemplate.getFileType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmpTemplate.getFileType());
        }
        if (_tmpTemplate.getCoverImagePath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmpTemplate.getCoverImagePath());
        }
        if (_tmpTemplate.getCreatedAt() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmpTemplate.getCreatedAt());
        }
        stmt.bindLong(11, _tmpTemplate.getId());
        stmt.bindLong(12, _tmpTemplate.getBIsHomepage());
        if (_tmpTemplate.getMaterialName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmpTemplate.getMaterialName());
        }
        stmt.bindLong(14, _tmpTemplate.getMaterialSettings());
        stmt.bindLong(15, _tmpTemplate.getMaterialType());
        if (_tmpTemplate.getPreviewMaterialPath() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmpTemplate.getPreviewMaterialPath());
        }
        if (_tmpTemplate.getTencentMaterialId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmpTemplate.getTencentMaterialId());
        }
        if (_tmpTemplate.getRemark() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmpTemplate.getRemark());
        }
        stmt.bindLong(19, _tmpTemplate.getDuration());
        stmt.bindLong(20, _tmpTemplate.getNeedUploads());
        if (_tmpTemplate.getImageKey() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmpTemplate.getImageKey());
        }
        // Placeholder 22 is the WHERE key. It comes from the same getter as placeholder 1, which
        // is why an update can never move a row to a different jobId.
        if (entity.getJobIdValue() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.getJobIdValue());
        }
      }
    };
    // A DELETE with no WHERE clause, so executing it empties the whole table while keeping the
    // table itself.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM works";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column here is stored as plain text or an integer, so no
   * type converter takes part in binding or reading.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns every row, newest first by createdTime. Rows with equal createdTime come back in no
   * guaranteed order. The query has no arguments, so acquire is asked for 0 binding slots.
   */
  @Override
  public Object getAllWorks(final Continuation<? super List<WorksEntity>> $completion) {
    final String _sql = "SELECT * FROM works Order by createdTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means no transaction wraps this read. The cancellation signal is handed to
    // execute so that cancelling the calling coroutine can stop the work.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WorksEntity>>() {
      @Override
      @NonNull
      public List<WorksEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, so each row reads by
          // index. A missing column throws here, before any rows are built, which catches a table
          // that lacks one of the 21 expected columns.
          final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
          final int _cursorIndexOfOriFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "oriFilePath");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          final int _cursorIndexOfVIDEOHOST = CursorUtil.getColumnIndexOrThrow(_cursor, "VIDEO_HOST");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfCoverImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImagePath");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBIsHomepage = CursorUtil.getColumnIndexOrThrow(_cursor, "bIsHomepage");
          final int _cursorIndexOfMaterialName = CursorUtil.getColumnIndexOrThrow(_cursor, "materialName");
          final int _cursorIndexOfMaterialSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "materialSettings");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "materialType");
          final int _cursorIndexOfPreviewMaterialPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewMaterialPath");
          final int _cursorIndexOfTencentMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "tencentMaterialId");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfNeedUploads = CursorUtil.getColumnIndexOrThrow(_cursor, "needUploads");
          final int _cursorIndexOfImageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "imageKey");
          // The list is pre-sized to the cursor's row count. An empty table therefore returns an
          // empty list, never null.
          final List<WorksEntity> _result = new ArrayList<WorksEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WorksEntity _item;
            final String _tmpJobId;
            // Each text column is tested with isNull first, so a NULL cell becomes a null field
            // rather than a string value.
            if (_cursor.isNull(_cursorIndexOfJobId)) {
              _tmpJobId = null;
            } else {
              _tmpJobId = _cursor.getString(_cursorIndexOfJobId);
            }
            final long _tmpCreatedTime;
            // Numeric columns are read straight into primitives with no NULL test, which matches
            // the insert and update adapters binding them with bindLong.
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            final String _tmpOriFilePath;
            if (_cursor.isNull(_cursorIndexOfOriFilePath)) {
              _tmpOriFilePath = null;
            } else {
              _tmpOriFilePath = _cursor.getString(_cursorIndexOfOriFilePath);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final int _tmpMediaType;
            _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
            // A new template object is created for every row and filled through setters. Rows
            // therefore never share a template instance, and changing one result does not affect
            // another.
            final ArtTemplateModel _tmpTemplate = new ArtTemplateModel();
            final String _tmpVIDEO_HOST;
            if (_cursor.isNull(_cursorIndexOfVIDEOHOST)) {
              _tmpVIDEO_HOST = null;
            } else {
              _tmpVIDEO_HOST = _cursor.getString(_cursorIndexOfVIDEOHOST);
            }
            _tmpTemplate.setVIDEO_HOST(_tmpVIDEO_HOST);
            final String _tmpFileType;
            if (_cursor.isNull(_cursorIndexOfFileType)) {
              _tmpFileType = null;
            } else {
              _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            }
            _tmpTemplate.setFileType(_tmpFileType);
            final String _tmpCoverImagePath;
            if (_cursor.isNull(_cursorIndexOfCoverImagePath)) {
              _tmpCoverImagePath = null;
            } else {
              _tmpCoverImagePath = _cursor.getString(_cursorIndexOfCoverImagePath);
            }
            _tmpTemplate.setCoverImagePath(_tmpCoverImagePath);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpTemplate.setCreatedAt(_tmpCreatedAt);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _tmpTemplate.setId(_tmpId);
            final int _tmpBIsHomepage;
            _tmpBIsHomepage = _cursor.getInt(_cursorIndexOfBIsHomepage);
            _tmpTemplate.setBIsHomepage(_tmpBIsHomepage);
            final String _tmpMaterialName;
            if (_cursor.isNull(_cursorIndexOfMaterialName)) {
              _tmpMaterialName = null;
            } else {
              _tmpMaterialName = _cursor.getString(_cursorIndexOfMaterialName);
            }
            _tmpTemplate.setMaterialName(_tmpMaterialName);
            final int _tmpMaterialSettings;
            _tmpMaterialSettings = _cursor.getInt(_cursorIndexOfMaterialSettings);
            _tmpTemplate.setMaterialSettings(_tmpMaterialSettings);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            _tmpTemplate.setMaterialType(_tmpMaterialType);
            final String _tmpPreviewMaterialPath;
            if (_cursor.isNull(_cursorIndexOfPreviewMaterialPath)) {
              _tmpPreviewMaterialPath = null;
            } else {
              _tmpPreviewMaterialPath = _cursor.getString(_cursorIndexOfPreviewMaterialPath);
            }
            _tmpTemplate.setPreviewMaterialPath(_tmpPreviewMaterialPath);
            final String _tmpTencentMaterialId;
            if (_cursor.isNull(_cursorIndexOfTencentMaterialId)) {
              _tmpTencentMaterialId = null;
            } else {
              _tmpTencentMaterialId = _cursor.getString(_cursorIndexOfTencentMaterialId);
            }
            _tmpTemplate.setTencentMaterialId(_tmpTencentMaterialId);
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            _tmpTemplate.setRemark(_tmpRemark);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _tmpTemplate.setDuration(_tmpDuration);
            final int _tmpNeedUploads;
            _tmpNeedUploads = _cursor.getInt(_cursorIndexOfNeedUploads);
            _tmpTemplate.setNeedUploads(_tmpNeedUploads);
            final String _tmpImageKey;
            if (_cursor.isNull(_cursorIndexOfImageKey)) {
              _tmpImageKey = null;
            } else {
              _tmpImageKey = _cursor.getString(_cursorIndexOfImageKey);
            }
            _tmpTemplate.setImageKey(_tmpImageKey);
            // The constructor's argument order differs from the column order: the template comes
            // fifth, ahead of status and mediaType. Changing the WorksEntity constructor means
            // updating all three mapping loops in this class.
            _item = new WorksEntity(_tmpJobId,_tmpCreatedTime,_tmpFileUrl,_tmpOriFilePath,_tmpTemplate,_tmpStatus,_tmpMediaType);
            _result.add(_item);
          }
          // The finally block runs after the return value is computed. The list is therefore
          // complete before the cursor closes.
          return _result;
        } finally {
          // Closing the cursor and then releasing the query returns the query object to
          // RoomSQLiteQuery's shared pool. This happens even when mapping throws, and the query
          // must not be touched after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Clears the table in one transaction. The shared statement is acquired outside the try blocks,
   * so the outer finally always gives it back, including when the delete throws.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The returned count of deleted rows is dropped, so callers cannot tell an already
            // empty table from a full one.
            _stmt.executeUpdateDelete();
            // Marking success before endTransaction is what commits the delete. If
            // executeUpdateDelete throws, this step is skipped and endTransaction rolls back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Release comes after endTransaction, so the shared statement is handed back only once
          // its transaction is finished. The next deleteAll can then reuse it.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Inserts the whole array in one transaction. For example, with three entities where the second
   * breaks a constraint, ABORT throws, the first insert is rolled back too, and nothing is saved.
   * An empty array commits a transaction that writes no rows.
   */
  @Override
  public Object insertAll(final WorksEntity[] entities,
      final Continuation<? super Unit> $completion) {
    // The true flag tells CoroutinesRoom.execute that this Callable runs in a transaction,
    // matching the begin and end calls inside it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert on an array reuses one compiled statement and calls bind once for each entity,
          // in array order.
          __insertionAdapterOfWorksEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Updates each entity by its jobId inside one transaction, so either all updates commit or an
   * exception from any of them rolls them all back. Entities with no matching row are skipped
   * silently.
   */
  @Override
  public Object updateAll(final WorksEntity[] entities,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple returns the total number of rows changed, and this method discards it,
          // so the caller gets no signal about rows that did not exist.
          __updateAdapterOfWorksEntity.handleMultiple(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns the first row whose jobId matches, or null when there is none. A null jobId is bound
   * as SQL NULL, and `= NULL` never matches, so that call always returns null.
   */
  @Override
  public Object getByJobId(final String jobId, final Continuation<? super WorksEntity> $completion) {
    final String _sql = "SELECT * FROM works WHERE jobId = ?";
    // One binding slot is reserved, and the argument is bound here on the caller's thread before
    // execute runs. The Callable reads the already bound statement later.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (jobId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, jobId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The result is marked nullable, unlike the list queries, because an empty result is reported
    // as null instead of an empty collection.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WorksEntity>() {
      @Override
      @Nullable
      public WorksEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
          final int _cursorIndexOfOriFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "oriFilePath");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          final int _cursorIndexOfVIDEOHOST = CursorUtil.getColumnIndexOrThrow(_cursor, "VIDEO_HOST");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfCoverImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImagePath");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBIsHomepage = CursorUtil.getColumnIndexOrThrow(_cursor, "bIsHomepage");
          final int _cursorIndexOfMaterialName = CursorUtil.getColumnIndexOrThrow(_cursor, "materialName");
          final int _cursorIndexOfMaterialSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "materialSettings");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "materialType");
          final int _cursorIndexOfPreviewMaterialPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewMaterialPath");
          final int _cursorIndexOfTencentMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "tencentMaterialId");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfNeedUploads = CursorUtil.getColumnIndexOrThrow(_cursor, "needUploads");
          final int _cursorIndexOfImageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "imageKey");
          final WorksEntity _result;
          // moveToFirst is false when no row matched, which gives null. If several rows share the
          // jobId, only the first one the cursor returns is mapped.
          if (_cursor.moveToFirst()) {
            final String _tmpJobId;
            if (_cursor.isNull(_cursorIndexOfJobId)) {
              _tmpJobId = null;
            } else {
              _tmpJobId = _cursor.getString(_cursorIndexOfJobId);
            }
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            final String _tmpOriFilePath;
            if (_cursor.isNull(_cursorIndexOfOriFilePath)) {
              _tmpOriFilePath = null;
            } else {
              _tmpOriFilePath = _cursor.getString(_cursorIndexOfOriFilePath);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final int _tmpMediaType;
            _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
            // The same per-row mapping as getAllWorks. It builds one template and one entity only,
            // because this query yields at most one result.
            final ArtTemplateModel _tmpTemplate = new ArtTemplateModel();
            final String _tmpVIDEO_HOST;
            if (_cursor.isNull(_cursorIndexOfVIDEOHOST)) {
              _tmpVIDEO_HOST = null;
            } else {
              _tmpVIDEO_HOST = _cursor.getString(_cursorIndexOfVIDEOHOST);
            }
            _tmpTemplate.setVIDEO_HOST(_tmpVIDEO_HOST);
            final String _tmpFileType;
            if (_cursor.isNull(_cursorIndexOfFileType)) {
              _tmpFileType = null;
            } else {
              _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            }
            _tmpTemplate.setFileType(_tmpFileType);
            final String _tmpCoverImagePath;
            if (_cursor.isNull(_cursorIndexOfCoverImagePath)) {
              _tmpCoverImagePath = null;
            } else {
              _tmpCoverImagePath = _cursor.getString(_cursorIndexOfCoverImagePath);
            }
            _tmpTemplate.setCoverImagePath(_tmpCoverImagePath);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpTemplate.setCreatedAt(_tmpCreatedAt);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _tmpTemplate.setId(_tmpId);
            final int _tmpBIsHomepage;
            _tmpBIsHomepage = _cursor.getInt(_cursorIndexOfBIsHomepage);
            _tmpTemplate.setBIsHomepage(_tmpBIsHomepage);
            final String _tmpMaterialName;
            if (_cursor.isNull(_cursorIndexOfMaterialName)) {
              _tmpMaterialName = null;
            } else {
              _tmpMaterialName = _cursor.getString(_cursorIndexOfMaterialName);
            }
            _tmpTemplate.setMaterialName(_tmpMaterialName);
            final int _tmpMaterialSettings;
            _tmpMaterialSettings = _cursor.getInt(_cursorIndexOfMaterialSettings);
            _tmpTemplate.setMaterialSettings(_tmpMaterialSettings);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            _tmpTemplate.setMaterialType(_tmpMaterialType);
            final String _tmpPreviewMaterialPath;
            if (_cursor.isNull(_cursorIndexOfPreviewMaterialPath)) {
              _tmpPreviewMaterialPath = null;
            } else {
              _tmpPreviewMaterialPath = _cursor.getString(_cursorIndexOfPreviewMaterialPath);
            }
            _tmpTemplate.setPreviewMaterialPath(_tmpPreviewMaterialPath);
            final String _tmpTencentMaterialId;
            if (_cursor.isNull(_cursorIndexOfTencentMaterialId)) {
              _tmpTencentMaterialId = null;
            } else {
              _tmpTencentMaterialId = _cursor.getString(_cursorIndexOfTencentMaterialId);
            }
            _tmpTemplate.setTencentMaterialId(_tmpTencentMaterialId);
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            _tmpTemplate.setRemark(_tmpRemark);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _tmpTemplate.setDuration(_tmpDuration);
            final int _tmpNeedUploads;
            _tmpNeedUploads = _cursor.getInt(_cursorIndexOfNeedUploads);
            _tmpTemplate.setNeedUploads(_tmpNeedUploads);
            final String _tmpImageKey;
            if (_cursor.isNull(_cursorIndexOfImageKey)) {
              _tmpImageKey = null;
            } else {
              _tmpImageKey = _cursor.getString(_cursorIndexOfImageKey);
            }
            _tmpTemplate.setImageKey(_tmpImageKey);
            _result = new WorksEntity(_tmpJobId,_tmpCreatedTime,_tmpFileUrl,_tmpOriFilePath,_tmpTemplate,_tmpStatus,_tmpMediaType);
          } else {
            _result = null;
          }
          // The entity or null is returned before the finally block closes the cursor and releases
          // the pooled query.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns the rows whose status equals the argument, newest first by createdTime. A null status
   * binds NULL, which never matches `status = ?`, so that call returns an empty list rather than
   * rows whose status is NULL.
   */
  @Override
  public Object getByStatus(final String status,
      final Continuation<? super List<WorksEntity>> $completion) {
    final String _sql = "SELECT * FROM works WHERE status = ? Order by createdTime DESC";
    // One binding slot for the status string. The same acquire and release pairing as the other
    // queries keeps the pool balanced.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WorksEntity>>() {
      @Override
      @NonNull
      public List<WorksEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
          final int _cursorIndexOfOriFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "oriFilePath");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          final int _cursorIndexOfVIDEOHOST = CursorUtil.getColumnIndexOrThrow(_cursor, "VIDEO_HOST");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
          final int _cursorIndexOfCoverImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImagePath");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBIsHomepage = CursorUtil.getColumnIndexOrThrow(_cursor, "bIsHomepage");
          final int _cursorIndexOfMaterialName = CursorUtil.getColumnIndexOrThrow(_cursor, "materialName");
          final int _cursorIndexOfMaterialSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "materialSettings");
          final int _cursorIndexOfMaterialType = CursorUtil.getColumnIndexOrThrow(_cursor, "materialType");
          final int _cursorIndexOfPreviewMaterialPath = CursorUtil.getColumnIndexOrThrow(_cursor, "previewMaterialPath");
          final int _cursorIndexOfTencentMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "tencentMaterialId");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfNeedUploads = CursorUtil.getColumnIndexOrThrow(_cursor, "needUploads");
          final int _cursorIndexOfImageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "imageKey");
          // The list is sized from the filtered cursor, so a status with no rows gives an empty
          // list, never null.
          final List<WorksEntity> _result = new ArrayList<WorksEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WorksEntity _item;
            final String _tmpJobId;
            if (_cursor.isNull(_cursorIndexOfJobId)) {
              _tmpJobId = null;
            } else {
              _tmpJobId = _cursor.getString(_cursorIndexOfJobId);
            }
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            final String _tmpOriFilePath;
            if (_cursor.isNull(_cursorIndexOfOriFilePath)) {
              _tmpOriFilePath = null;
            } else {
              _tmpOriFilePath = _cursor.getString(_cursorIndexOfOriFilePath);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final int _tmpMediaType;
            _tmpMediaType = _cursor.getInt(_cursorIndexOfMediaType);
            final ArtTemplateModel _tmpTemplate = new ArtTemplateModel();
            final String _tmpVIDEO_HOST;
            if (_cursor.isNull(_cursorIndexOfVIDEOHOST)) {
              _tmpVIDEO_HOST = null;
            } else {
              _tmpVIDEO_HOST = _cursor.getString(_cursorIndexOfVIDEOHOST);
            }
            _tmpTemplate.setVIDEO_HOST(_tmpVIDEO_HOST);
            final String _tmpFileType;
            if (_cursor.isNull(_cursorIndexOfFileType)) {
              _tmpFileType = null;
            } else {
              _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
            }
            _tmpTemplate.setFileType(_tmpFileType);
            final String _tmpCoverImagePath;
            if (_cursor.isNull(_cursorIndexOfCoverImagePath)) {
              _tmpCoverImagePath = null;
            } else {
              _tmpCoverImagePath = _cursor.getString(_cursorIndexOfCoverImagePath);
            }
            _tmpTemplate.setCoverImagePath(_tmpCoverImagePath);
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpTemplate.setCreatedAt(_tmpCreatedAt);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _tmpTemplate.setId(_tmpId);
            final int _tmpBIsHomepage;
            _tmpBIsHomepage = _cursor.getInt(_cursorIndexOfBIsHomepage);
            _tmpTemplate.setBIsHomepage(_tmpBIsHomepage);
            final String _tmpMaterialName;
            if (_cursor.isNull(_cursorIndexOfMaterialName)) {
              _tmpMaterialName = null;
            } else {
              _tmpMaterialName = _cursor.getString(_cursorIndexOfMaterialName);
            }
            _tmpTemplate.setMaterialName(_tmpMaterialName);
            final int _tmpMaterialSettings;
            _tmpMaterialSettings = _cursor.getInt(_cursorIndexOfMaterialSettings);
            _tmpTemplate.setMaterialSettings(_tmpMaterialSettings);
            final int _tmpMaterialType;
            _tmpMaterialType = _cursor.getInt(_cursorIndexOfMaterialType);
            _tmpTemplate.setMaterialType(_tmpMaterialType);
            final String _tmpPreviewMaterialPath;
            if (_cursor.isNull(_cursorIndexOfPreviewMaterialPath)) {
              _tmpPreviewMaterialPath = null;
            } else {
              _tmpPreviewMaterialPath = _cursor.getString(_cursorIndexOfPreviewMaterialPath);
            }
            _tmpTemplate.setPreviewMaterialPath(_tmpPreviewMaterialPath);
            final String _tmpTencentMaterialId;
            if (_cursor.isNull(_cursorIndexOfTencentMaterialId)) {
              _tmpTencentMaterialId = null;
            } else {
              _tmpTencentMaterialId = _cursor.getString(_cursorIndexOfTencentMaterialId);
            }
            _tmpTemplate.setTencentMaterialId(_tmpTencentMaterialId);
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            _tmpTemplate.setRemark(_tmpRemark);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _tmpTemplate.setDuration(_tmpDuration);
            final int _tmpNeedUploads;
            _tmpNeedUploads = _cursor.getInt(_cursorIndexOfNeedUploads);
            _tmpTemplate.setNeedUploads(_tmpNeedUploads);
            final String _tmpImageKey;
            if (_cursor.isNull(_cursorIndexOfImageKey)) {
              _tmpImageKey = null;
            } else {
              _tmpImageKey = _cursor.getString(_cursorIndexOfImageKey);
            }
            _tmpTemplate.setImageKey(_tmpImageKey);
            // Each row becomes an independent entity and template, built in the same order as in
            // getAllWorks, so the two mapping loops must change together.
            _item = new WorksEntity(_tmpJobId,_tmpCreatedTime,_tmpFileUrl,_tmpOriFilePath,_tmpTemplate,_tmpStatus,_tmpMediaType);
            _result.add(_item);
          }
          // The filled list is returned, and the finally block then closes the cursor and releases
          // the statement, including when mapping fails partway.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Deletes one entity by its jobId in its own transaction. Calling it on a row that was already
   * removed, or with a null jobId, deletes nothing and does not throw.
   */
  @Override
  public Object delete(final WorksEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows removed, and it is dropped here. Callers wanting
          // confirmation would need a separate getByJobId check.
          __deletionAdapterOfWorksEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // With no setTransactionSuccessful reached, for example when handle throws,
          // endTransaction rolls back, so a failed delete leaves the table unchanged.
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
