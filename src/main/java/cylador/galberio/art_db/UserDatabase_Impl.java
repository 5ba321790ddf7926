/*
 * Implements UserDatabase with Room: it builds the SQLite open helper that creates, checks and
 * drops seven tables at schema version 7, an invalidation tracker over those tables, a bulk clear,
 * and DAO objects built on first use. RoomOpenHelper drives the delegate defined here:
 * createAllTables for a new file, the migrate hooks around upgrades, onValidateSchema to compare
 * the file's layout with the expected one, and onOpen to store the database and start tracking.
 * The seven table names recur in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, and these must stay in step. Each DAO getter
 * builds its implementation once under the database's own lock and caches it in a volatile field.
 */
package cylador.galberio.art_db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.annotation.NonNull;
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

import cylador.galberio.art_db.dao.ArtFaceBodyPhotoDao;
import cylador.galberio.art_db.dao.ArtFaceBodyPhotoDaoImpl;
import cylador.galberio.art_db.dao.ArtFaceSelectPhotoDao;
import cylador.galberio.art_db.dao.ArtFaceSelectPhotoDaoImpl;
import cylador.galberio.art_db.dao.ArtRecentPhotoDao;
import cylador.galberio.art_db.dao.ArtRightsDaoImpl;
import cylador.galberio.art_db.dao.ArtUploadPhotoDaoImpl;
import cylador.galberio.art_db.dao.ArtUploadVideoDao;
import cylador.galberio.art_db.dao.MineRightsDao;
import cylador.galberio.art_db.dao.RechargeFailDao;
import cylador.galberio.art_db.dao.RechargeFailDaoImpl;
import cylador.galberio.art_db.dao.RecentPhotoDaoImpl;
import cylador.galberio.art_db.dao.UploadPhotoDao;
import cylador.galberio.art_db.dao.UploadVideoDaoImpl;

public final class UserDatabase_Impl extends UserDatabase {
  /**
   * Cached DAO instances, each null until its getter first runs. They are volatile so that a
   * thread reading a non-null reference outside the lock sees a fully built object.
   */
  public volatile ArtFaceBodyPhotoDao artFaceBodyDao;

  /**
   * Holds an ArtUploadPhotoDaoImpl once uploadPhotoDao() has run.
   */
  public volatile UploadPhotoDao uploadPhotoDao;

  /**
   * Holds an ArtRightsDaoImpl once mineRightsDao() has run.
   */
  public volatile MineRightsDao mineRightsDao;

  public volatile ArtFaceSelectPhotoDao faceSelectPhotoDao;

  public volatile ArtRecentPhotoDao recentPhotoDao;

  public volatile ArtUploadVideoDao uploadVideoDao;

  public volatile RechargeFailDao rechargeFailDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 7, checked against the identity hash and the legacy hash below.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      // Creates every table and records the schema identity hash.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Each column list and NOT NULL flag here must match the expected map in onValidateSchema,
        // or a file built from this SQL fails validation on its next open. IF NOT EXISTS leaves
        // existing tables and rows untouched if this runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ArtFaceBodyPhoto` (`filePath` TEXT NOT NULL, `fileUpdateTime` INTEGER NOT NULL, `dbUpdateTime` INTEGER NOT NULL, `haveFace` INTEGER NOT NULL, `haveBody` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, PRIMARY KEY(`filePath`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `uploadPhoto` (`cloudUrl` TEXT NOT NULL, `userId` TEXT NOT NULL, `originFilPath` TEXT, `processFilPath` TEXT, `faceIndex` INTEGER NOT NULL, `checkResult` INTEGER NOT NULL, `lastCheckValidTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `dbUpdateTime` INTEGER NOT NULL, PRIMARY KEY(`cloudUrl`))");
        // AUTOINCREMENT keeps ids rising through SQLite's sequence table, and the DELETE in
        // clearAllTables does not reset that sequence. So if the last id was 12 before a clear,
        // the next insert gets 13, not 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MineRights` (`typeId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `relateInfo` TEXT, `templateInfo` TEXT, `insertTimeInterval` INTEGER NOT NULL, `updateTimeInterval` INTEGER NOT NULL, `rightsStatus` INTEGER NOT NULL, `appVersion` TEXT NOT NULL, `ttid` TEXT NOT NULL)");
        // The key is faceIndex alone, so the table holds at most one row per faceIndex. A second
        // row with the same faceIndex conflicts with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `faceSelectPhoto` (`userId` TEXT NOT NULL, `processFilPath` TEXT, `cloudUrl` TEXT NOT NULL, `imageType` INTEGER NOT NULL, `faceIndex` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`faceIndex`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `recentPhoto` (`path` TEXT NOT NULL, `dbUpdateTime` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        // fileMd5 is the key, while id is a plain NOT NULL column, so two rows may share an id but
        // not an MD5 value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `uploadVideo` (`fileMd5` TEXT NOT NULL, `videoPath` TEXT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `fileType` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `chunksIndex` INTEGER NOT NULL, `chunks` INTEGER NOT NULL, `uploadStatus` INTEGER NOT NULL, `uploadId` TEXT NOT NULL, `accessUrl` TEXT NOT NULL, `progress` INTEGER NOT NULL, PRIMARY KEY(`fileMd5`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `RechargeFail` (`requestJson` TEXT, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Holds Room's stored schema hash next to the app's tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 together with INSERT OR REPLACE keeps a single row, so a rerun
        // overwrites the stored hash instead of adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '88aef5bc6f1885e0646f9ffcca4827e7')");
      }

      // Drops every table, then notifies the registered callbacks.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // No table declares foreign keys, so the order of these drops has no effect.
        db.execSQL("DROP TABLE IF EXISTS `ArtFaceBodyPhoto`");
        db.execSQL("DROP TABLE IF EXISTS `uploadPhoto`");
        db.execSQL("DROP TABLE IF EXISTS `MineRights`");
        db.execSQL("DROP TABLE IF EXISTS `faceSelectPhoto`");
        db.execSQL("DROP TABLE IF EXISTS `recentPhoto`");
        db.execSQL("DROP TABLE IF EXISTS `uploadVideo`");
        db.execSQL("DROP TABLE IF EXISTS `RechargeFail`");
        // Callbacks hear of the loss only after all seven tables are gone. mCallbacks is null when
        // no callback was registered, hence the check.
        final List<? extends RoomDatabase.Callback> _callbacks = UserDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Notifies the registered callbacks that the database was created.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // RoomOpenHelper calls this after createAllTables, so callbacks already see all seven
        // empty tables.
        final List<? extends RoomDatabase.Callback> _callbacks = UserDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Keeps the opened database, sets up invalidation tracking and notifies the callbacks.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Both assignments run before any callback's onOpen, so callbacks see this database already
        // stored and passed to internalInitInvalidationTracker.
        UserDatabase_Impl.this.mDatabase = db;
        UserDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = UserDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Nothing runs after a migration completes.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Runs before any migration step is applied.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's FTS content-sync triggers before migrating. This schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares each expected table layout with the one found on disk.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each block builds the expected TableInfo for one table, reads the file's version with
        // TableInfo.read and returns a failed result at the first mismatch, so tables after a
        // failing one are not checked. Each map's capacity equals that table's column count.
        final HashMap<String, TableInfo.Column> _columnsArtFaceBodyPhoto = new HashMap<String, TableInfo.Column>(7);
        // Column arguments are name, declared type, NOT NULL, position in the primary key and
        // default value. filePath has position 1 as the sole key column, matching PRIMARY
        // KEY(`filePath`), and every other column has 0.
        _columnsArtFaceBodyPhoto.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 1, null, 1));
        _columnsArtFaceBodyPhoto.put("fileUpdateTime", new TableInfo.Column("fileUpdateTime", "INTEGER", true, 0, null, 1));
        _columnsArtFaceBodyPhoto.put("dbUpdateTime", new TableInfo.Column("dbUpdateTime", "INTEGER", true, 0, null, 1));
        _columnsArtFaceBodyPhoto.put("haveFace", new TableInfo.Column("haveFace", "INTEGER", true, 0, null, 1));
        _columnsArtFaceBodyPhoto.put("haveBody", new TableInfo.Column("haveBody", "INTEGER", true, 0, null, 1));
        _columnsArtFaceBodyPhoto.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
        _columnsArtFaceBodyPhoto.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
        // Empty sets mean the table on disk must also have no foreign keys or indices. An index
        // added in the SQL but not here would fail this comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysArtFaceBodyPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArtFaceBodyPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArtFaceBodyPhoto = new TableInfo("ArtFaceBodyPhoto", _columnsArtFaceBodyPhoto, _foreignKeysArtFaceBodyPhoto, _indicesArtFaceBodyPhoto);
        // A table missing from the file reads back with no columns, so it also fails the equality
        // check below.
        final TableInfo _existingArtFaceBodyPhoto = TableInfo.read(db, "ArtFaceBodyPhoto");
        if (!_infoArtFaceBodyPhoto.equals(_existingArtFaceBodyPhoto)) {
          // The message names the table, then the entity class in parentheses, then both layouts,
          // so the failure shows which columns differ.
          return new RoomOpenHelper.ValidationResult(false, "ArtFaceBodyPhoto(cylador.galberio.art_db.model.ArtFaceBodyPhoto).\n"
                  + " Expected:\n" + _infoArtFaceBodyPhoto + "\n"
                  + " Found:\n" + _existingArtFaceBodyPhoto);
        }
        final HashMap<String, TableInfo.Column> _columnsUploadPhoto = new HashMap<String, TableInfo.Column>(9);
        _columnsUploadPhoto.put("cloudUrl", new TableInfo.Column("cloudUrl", "TEXT", true, 1, null, 1));
        _columnsUploadPhoto.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        // originFilPath and processFilPath pass false for NOT NULL, matching the nullable TEXT
        // columns in the CREATE statement.
        _columnsUploadPhoto.put("originFilPath", new TableInfo.Column("originFilPath", "TEXT", false, 0, null, 1));
        _columnsUploadPhoto.put("processFilPath", new TableInfo.Column("processFilPath", "TEXT", false, 0, null, 1));
        _columnsUploadPhoto.put("faceIndex", new TableInfo.Column("faceIndex", "INTEGER", true, 0, null, 1));
        _columnsUploadPhoto.put("checkResult", new TableInfo.Column("checkResult", "INTEGER", true, 0, null, 1));
        _columnsUploadPhoto.put("lastCheckValidTime", new TableInfo.Column("lastCheckValidTime", "INTEGER", true, 0, null, 1));
        _columnsUploadPhoto.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        _columnsUploadPhoto.put("dbUpdateTime", new TableInfo.Column("dbUpdateTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadPhoto = new TableInfo("uploadPhoto", _columnsUploadPhoto, _foreignKeysUploadPhoto, _indicesUploadPhoto);
        final TableInfo _existingUploadPhoto = TableInfo.read(db, "uploadPhoto");
        if (!_infoUploadPhoto.equals(_existingUploadPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "uploadPhoto(cylador.galberio.art_db.model.ArtUploadPhoto).\n"
                  + " Expected:\n" + _infoUploadPhoto + "\n"
                  + " Found:\n" + _existingUploadPhoto);
        }
        // MineRights expects ten columns, the same ten as its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsMineRights = new HashMap<String, TableInfo.Column>(10);
        _columnsMineRights.put("typeId", new TableInfo.Column("typeId", "TEXT", true, 0, null, 1));
        // Although id is put second, its key position of 1 makes it the sole primary key. The
        // order of puts plays no part in the comparison, which matches by name.
        _columnsMineRights.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMineRights.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        // relateInfo and templateInfo are the only nullable columns in this table.
        _columnsMineRights.put("relateInfo", new TableInfo.Column("relateInfo", "TEXT", false, 0, null, 1));
        _columnsMineRights.put("templateInfo", new TableInfo.Column("templateInfo", "TEXT", false, 0, null, 1));
        _columnsMineRights.put("insertTimeInterval", new TableInfo.Column("insertTimeInterval", "INTEGER", true, 0, null, 1));
        _columnsMineRights.put("updateTimeInterval", new TableInfo.Column("updateTimeInterval", "INTEGER", true, 0, null, 1));
        _columnsMineRights.put("rightsStatus", new TableInfo.Column("rightsStatus", "INTEGER", true, 0, null, 1));
        _columnsMineRights.put("appVersion", new TableInfo.Column("appVersion", "TEXT", true, 0, null, 1));
        _columnsMineRights.put("ttid", new TableInfo.Column("ttid", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMineRights = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMineRights = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMineRights = new TableInfo("MineRights", _columnsMineRights, _foreignKeysMineRights, _indicesMineRights);
        final TableInfo _existingMineRights = TableInfo.read(db, "MineRights");
        if (!_infoMineRights.equals(_existingMineRights)) {
          return new RoomOpenHelper.ValidationResult(false, "MineRights(cylador.galberio.art_db.model.ArtRightsModel).\n"
                  + " Expected:\n" + _infoMineRights + "\n"
                  + " Found:\n" + _existingMineRights);
        }
        // faceSelectPhoto has six columns, and only processFilPath may be null.
        final HashMap<String, TableInfo.Column> _columnsFaceSelectPhoto = new HashMap<String, TableInfo.Column>(6);
        _columnsFaceSelectPhoto.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsFaceSelectPhoto.put("processFilPath", new TableInfo.Column("processFilPath", "TEXT", false, 0, null, 1));
        _columnsFaceSelectPhoto.put("cloudUrl", new TableInfo.Column("cloudUrl", "TEXT", true, 0, null, 1));
        _columnsFaceSelectPhoto.put("imageType", new TableInfo.Column("imageType", "INTEGER", true, 0, null, 1));
        // faceIndex is the only column here with a non-zero key position, matching PRIMARY
        // KEY(`faceIndex`).
        _columnsFaceSelectPhoto.put("faceIndex", new TableInfo.Column("faceIndex", "INTEGER", true, 1, null, 1));
        _columnsFaceSelectPhoto.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFaceSelectPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFaceSelectPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFaceSelectPhoto = new TableInfo("faceSelectPhoto", _columnsFaceSelectPhoto, _foreignKeysFaceSelectPhoto, _indicesFaceSelectPhoto);
        final TableInfo _existingFaceSelectPhoto = TableInfo.read(db, "faceSelectPhoto");
        if (!_infoFaceSelectPhoto.equals(_existingFaceSelectPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "faceSelectPhoto(cylador.galberio.art_db.model.ArtFaceSelectPhoto).\n"
                  + " Expected:\n" + _infoFaceSelectPhoto + "\n"
                  + " Found:\n" + _existingFaceSelectPhoto);
        }
        // recentPhoto is the smallest table, with path as the key and one timestamp column.
        final HashMap<String, TableInfo.Column> _columnsRecentPhoto = new HashMap<String, TableInfo.Column>(2);
        _columnsRecentPhoto.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, 1));
        _columnsRecentPhoto.put("dbUpdateTime", new TableInfo.Column("dbUpdateTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentPhoto = new TableInfo("recentPhoto", _columnsRecentPhoto, _foreignKeysRecentPhoto, _indicesRecentPhoto);
        final TableInfo _existingRecentPhoto = TableInfo.read(db, "recentPhoto");
        if (!_infoRecentPhoto.equals(_existingRecentPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "recentPhoto(cylador.galberio.art_db.model.ArtRecentPhoto).\n"
                  + " Expected:\n" + _infoRecentPhoto + "\n"
                  + " Found:\n" + _existingRecentPhoto);
        }
        final HashMap<String, TableInfo.Column> _columnsUploadVideo = new HashMap<String, TableInfo.Column>(13);
        _columnsUploadVideo.put("fileMd5", new TableInfo.Column("fileMd5", "TEXT", true, 1, null, 1));
        _columnsUploadVideo.put("videoPath", new TableInfo.Column("videoPath", "TEXT", true, 0, null, 1));
        // id has key position 0 here, since fileMd5 above is the key.
        _columnsUploadVideo.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsUploadVideo.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUploadVideo.put("fileType", new TableInfo.Column("fileType", "TEXT", true, 0, null, 1));
        _columnsUploadVideo.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        _columnsUploadVideo.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsUploadVideo.put("chunksIndex", new TableInfo.Column("chunksIndex", "INTEGER", true, 0, null, 1));
        _columnsUploadVideo.put("chunks", new TableInfo.Column("chunks", "INTEGER", true, 0, null, 1));
        _columnsUploadVideo.put("uploadStatus", new TableInfo.Column("uploadStatus", "INTEGER", true, 0, null, 1));
        _columnsUploadVideo.put("uploadId", new TableInfo.Column("uploadId", "TEXT", true, 0, null, 1));
        _columnsUploadVideo.put("accessUrl", new TableInfo.Column("accessUrl", "TEXT", true, 0, null, 1));
        _columnsUploadVideo.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadVideo = new TableInfo("uploadVideo", _columnsUploadVideo, _foreignKeysUploadVideo, _indicesUploadVideo);
        final TableInfo _existingUploadVideo = TableInfo.read(db, "uploadVideo");
        if (!_infoUploadVideo.equals(_existingUploadVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "uploadVideo(cylador.galberio.art_db.model.ArtUploadVideo).\n"
                  + " Expected:\n" + _infoUploadVideo + "\n"
                  + " Found:\n" + _existingUploadVideo);
        }
        // RechargeFail expects three columns, with requestJson the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsRechargeFail = new HashMap<String, TableInfo.Column>(3);
        _columnsRechargeFail.put("requestJson", new TableInfo.Column("requestJson", "TEXT", false, 0, null, 1));
        _columnsRechargeFail.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        // id has key position 1, as the AUTOINCREMENT primary key declared in createAllTables.
        _columnsRechargeFail.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRechargeFail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRechargeFail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRechargeFail = new TableInfo("RechargeFail", _columnsRechargeFail, _foreignKeysRechargeFail, _indicesRechargeFail);
        final TableInfo _existingRechargeFail = TableInfo.read(db, "RechargeFail");
        if (!_infoRechargeFail.equals(_existingRechargeFail)) {
          return new RoomOpenHelper.ValidationResult(false, "RechargeFail(cylador.galberio.art_db.model.ArtRechargeFail).\n"
                  + " Expected:\n" + _infoRechargeFail + "\n"
                  + " Found:\n" + _existingRechargeFail);
        }
        // This is reached only when all seven tables match, and a null message means no error.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "88aef5bc6f1885e0646f9ffcca4827e7", "1e6ae1e5a0de26d1d9ac203f80859270");
    // The SQLite helper takes the context and file name from Room's configuration and the
    // RoomOpenHelper as its callback. Create, upgrade and open events therefore pass through the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The configured factory chooses the concrete helper. Creating it here does not yet open the
    // database file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that lets observers and observable queries learn of writes to the listed
   * tables.
   */
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because this schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A table left out of this list would never signal a change to observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ArtFaceBodyPhoto","uploadPhoto","MineRights","faceSelectPhoto","recentPhoto","uploadVideo","RechargeFail");
  }

  // Empties every table in one transaction, then checkpoints and vacuums outside of it.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Opens the database if it is not open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction begins through the RoomDatabase methods rather than on _db directly, so
      // the invalidation tracker is synced and learns of the deletions when the transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ArtFaceBodyPhoto`");
      _db.execSQL("DELETE FROM `uploadPhoto`");
      _db.execSQL("DELETE FROM `MineRights`");
      _db.execSQL("DELETE FROM `faceSelectPhoto`");
      _db.execSQL("DELETE FROM `recentPhoto`");
      _db.execSQL("DELETE FROM `uploadVideo`");
      _db.execSQL("DELETE FROM `RechargeFail`");
      // Without this mark endTransaction rolls back, so a DELETE that throws leaves every table as
      // it was.
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM run even when a DELETE throws, after endTransaction.
      super.endTransaction();
      // A full checkpoint moves write-ahead log pages into the main file. The cursor is closed at
      // once because no rows are read from it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction. Here it runs only after the statements
      // above and only when inTransaction returns false.
      if (!_db.inTransaction()) {
        // Rebuilds the file to release the pages freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing. Room
   * checks this map against the converters given to the builder.
   */
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The two sides of each pair differ in name, for example MineRightsDao is paired with
    // ArtRightsDaoImpl, so the pairs must be kept as written.
    _typeConvertersMap.put(ArtFaceBodyPhotoDao.class, ArtFaceBodyPhotoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UploadPhotoDao.class, ArtUploadPhotoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MineRightsDao.class, ArtRightsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ArtFaceSelectPhotoDao.class, ArtFaceSelectPhotoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ArtRecentPhotoDao.class, RecentPhotoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ArtUploadVideoDao.class, UploadVideoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RechargeFailDao.class, RechargeFailDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set, since no auto-migration spec is declared.
   */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns no automatic migrations. Moving an older file to version 7 therefore depends on
   * migrations or fallback settings in the database configuration.
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  /**
   * This is double-checked locking. The unlocked read returns a cached DAO on the fast path, and
   * the second null check inside the lock stops two racing threads from each building one. All
   * seven getters lock on this same database object.
   */
  @Override
  public ArtFaceBodyPhotoDao artFaceBodyPhotoDao() {
    if (artFaceBodyDao != null) {
      return artFaceBodyDao;
    } else {
      synchronized(this) {
        if(artFaceBodyDao == null) {
          artFaceBodyDao = new ArtFaceBodyPhotoDaoImpl(this);
        }
        return artFaceBodyDao;
      }
    }
  }

  /**
   * Same lazy pattern, building an ArtFaceSelectPhotoDaoImpl bound to this database.
   */
  @Override
  public ArtFaceSelectPhotoDao artFaceSelectPhotoDao() {
    if (faceSelectPhotoDao != null) {
      return faceSelectPhotoDao;
    } else {
      synchronized(this) {
        if(faceSelectPhotoDao == null) {
          faceSelectPhotoDao = new ArtFaceSelectPhotoDaoImpl(this);
        }
        return faceSelectPhotoDao;
      }
    }
  }

  /**
   * Same lazy pattern, building a RecentPhotoDaoImpl and caching it in recentPhotoDao.
   */
  @Override
  public ArtRecentPhotoDao artRecentPhotoDao() {
    if (recentPhotoDao != null) {
      return recentPhotoDao;
    } else {
      synchronized(this) {
        if(recentPhotoDao == null) {
          recentPhotoDao = new RecentPhotoDaoImpl(this);
        }
        return recentPhotoDao;
      }
    }
  }

  /**
   * Same lazy pattern, building a RechargeFailDaoImpl and caching it in rechargeFailDao.
   */
  @Override
  public RechargeFailDao rechargeFailDao() {
    if (rechargeFailDao != null) {
      return rechargeFailDao;
    } else {
      synchronized(this) {
        if(rechargeFailDao == null) {
          rechargeFailDao = new RechargeFailDaoImpl(this);
        }
        return rechargeFailDao;
      }
    }
  }

  /**
   * Same lazy pattern, building an ArtRightsDaoImpl for the MineRightsDao interface.
   */
  @Override
  public MineRightsDao mineRightsDao() {
    if (mineRightsDao != null) {
      return mineRightsDao;
    } else {
      synchronized(this) {
        if(mineRightsDao == null) {
          mineRightsDao = new ArtRightsDaoImpl(this);
        }
        return mineRightsDao;
      }
    }
  }

  /**
   * Same lazy pattern, building an ArtUploadPhotoDaoImpl for the UploadPhotoDao interface.
   */
  @Override
  public UploadPhotoDao uploadPhotoDao() {
    if (uploadPhotoDao != null) {
      return uploadPhotoDao;
    } else {
      synchronized(this) {
        if(uploadPhotoDao == null) {
          uploadPhotoDao = new ArtUploadPhotoDaoImpl(this);
        }
        return uploadPhotoDao;
      }
    }
  }

  /**
   * Same lazy pattern, building an UploadVideoDaoImpl and caching it in uploadVideoDao.
   */
  @Override
  public ArtUploadVideoDao artUploadVideoDao() {
    if (uploadVideoDao != null) {
      return uploadVideoDao;
    } else {
      synchronized(this) {
        if(uploadVideoDao == null) {
          uploadVideoDao = new UploadVideoDaoImpl(this);
        }
        return uploadVideoDao;
      }
    }
  }
}
