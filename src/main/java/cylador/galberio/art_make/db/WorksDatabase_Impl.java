/*
 * Builds and checks the single-table works database for Room. createOpenHelper supplies the
 * schema, the version 3 checks and the lifecycle callbacks. When a file opens, Room compares the
 * stored identity hash and, if needed, the live table layout against what this class expects.
 * onOpen then starts change tracking for works, so observed queries rerun after writes. workDao
 * hands out one shared DAO.
 */
package cylador.galberio.art_make.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.works.db.WorkDao;
import app.works.db.WorkDaoImpl;

/**
 * Room implementation of WorksDatabase, written in the form of UserDatabase_Impl: schema version
 * 3, one table `works` whose columns are those WorkDaoImpl reads and writes (the template's fields
 * embedded after the work's own).
 */
public final class WorksDatabase_Impl extends WorksDatabase {
  /**
   * The DAO is cached and created on first use; the field is volatile so a thread that skips the
   * lock still sees a fully built instance.
   */
  private volatile WorkDao _workDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 3 is the schema version; opening an older file makes Room look for migrations from that
    // version up to 3.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // jobId is the only primary key, so two rows with the same job id cannot coexist; which
        // one survives an insert is set by the DAO's conflict rule.
        db.execSQL("CREATE TABLE IF NOT EXISTS `works` (`jobId` TEXT NOT NULL, `createdTime` INTEGER NOT NULL, `fileUrl` TEXT NOT NULL, `oriFilePath` TEXT NOT NULL, `status` TEXT NOT NULL, `mediaType` INTEGER NOT NULL, `VIDEO_HOST` TEXT, `fileType` TEXT, `coverImagePath` TEXT, `createdAt` TEXT, `id` INTEGER NOT NULL, `bIsHomepage` INTEGER NOT NULL, `materialName` TEXT, `materialSettings` INTEGER NOT NULL, `materialType` INTEGER NOT NULL, `previewMaterialPath` TEXT NOT NULL, `tencentMaterialId` TEXT NOT NULL, `remark` TEXT, `duration` INTEGER NOT NULL, `needUploads` INTEGER NOT NULL, `imageKey` TEXT, PRIMARY KEY(`jobId`))");
        // Room's own bookkeeping table holds the schema hash, which Room checks on every open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The literal must equal the hash passed to the RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b8b07330ef8388d69252ca7dc1df3c83')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs only on a destructive migration: the works table is dropped, and registered
        // callbacks are told before Room recreates the tables.
        db.execSQL("DROP TABLE IF EXISTS `works`");
        final List<? extends RoomDatabase.Callback> _callbacks = WorksDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = WorksDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The handle is stored first, so that the invalidation tracker set up next and the
        // callbacks after it both work on an open database.
        WorksDatabase_Impl.this.mDatabase = db;
        // Sets up the tracking Room uses to report writes to works to its observers.
        WorksDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = WorksDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Room drops its FTS sync triggers before any migration runs; this schema has no FTS
        // table, so there are no such triggers to drop.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // A file migrated from version 1 or 2 has mediaType and imageKey last; columns are compared
      // by name, and no default value is expected, so the migrations' DEFAULT 0 passes.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsWorks = new HashMap<String, TableInfo.Column>(21);
        // The Column arguments are: name, type, NOT NULL flag, primary-key position, default
        // value, and where the definition came from. Only jobId has position 1.
        _columnsWorks.put("jobId", new TableInfo.Column("jobId", "TEXT", true, 1, null, 1));
        _columnsWorks.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, 1));
        _columnsWorks.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", true, 0, null, 1));
        _columnsWorks.put("oriFilePath", new TableInfo.Column("oriFilePath", "TEXT", true, 0, null, 1));
        _columnsWorks.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsWorks.put("mediaType", new TableInfo.Column("mediaType", "INTEGER", true, 0, null, 1));
        _columnsWorks.put("VIDEO_HOST", new TableInfo.Column("VIDEO_HOST", "TEXT", false, 0, null, 1));
        _columnsWorks.put("fileType", new TableInfo.Column("fileType", "TEXT", false, 0, null, 1));
        _columnsWorks.put("coverImagePath", new TableInfo.Column("coverImagePath", "TEXT", false, 0, null, 1));
        _columnsWorks.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        _columnsWorks.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsWorks.put("bIsHomepage", new TableInfo.Column("bIsHomepage", "INTEGER", true, 0, null, 1));
        _columnsWorks.put("materialName", new TableInfo.Column("materialName", "TEXT", false, 0, null, 1));
        _columnsWorks.put("materialSettings", new TableInfo.Column("materialSettings", "INTEGER", true, 0, null, 1));
        _columnsWorks.put("materialType", new TableInfo.Column("materialType", "INTEGER", true, 0, null, 1));
        _columnsWorks.put("previewMaterialPath", new TableInfo.Column("previewMaterialPath", "TEXT", true, 0, null, 1));
        _columnsWorks.put("tencentMaterialId", new TableInfo.Column("tencentMaterialId", "TEXT", true, 0, null, 1));
        _columnsWorks.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        _columnsWorks.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsWorks.put("needUploads", new TableInfo.Column("needUploads", "INTEGER", true, 0, null, 1));
        _columnsWorks.put("imageKey", new TableInfo.Column("imageKey", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected, so an index that exists on works in the file
        // alone makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorks = new TableInfo("works", _columnsWorks, _foreignKeysWorks, _indicesWorks);
        final TableInfo _existingWorks = TableInfo.read(db, "works");
        // A false result makes Room stop the open with an error that carries this Expected/Found
        // text.
        if (!_infoWorks.equals(_existingWorks)) {
          return new RoomOpenHelper.ValidationResult(false, "works(app.works.db.WorksEntity).\n"
                  + " Expected:\n" + _infoWorks + "\n"
                  + " Found:\n" + _existingWorks);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b8b07330ef8388d69252ca7dc1df3c83");
    // config.name picks the file; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because works has no shadow tables and no views depend on it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "works");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletes the rows but keeps the table; the delete commits only if nothing throws before
      // setTransactionSuccessful.
      _db.execSQL("DELETE FROM `works`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Flushes the write-ahead log into the main file so that the pages freed by the delete can
      // be reclaimed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // When the database is built, Room checks that every converter WorkDaoImpl lists here has been
    // supplied to the builder.
    _typeConvertersMap.put(WorkDao.class, WorkDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migrations, since both methods return empty, so version changes depend on
    // migrations given to the builder.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public WorkDao workDao() {
    if (_workDao != null) {
      return _workDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads racing here still build only one
        // WorkDaoImpl.
        if(_workDao == null) {
          _workDao = new WorkDaoImpl(this);
        }
        return _workDao;
      }
    }
  }
}
