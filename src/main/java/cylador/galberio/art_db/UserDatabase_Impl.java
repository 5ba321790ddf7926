package cylador.galberio.art_db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import d.n0_2;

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
   * Each field is written once, under the lock in its getter. volatile makes a later unlocked read
   * see the fully constructed instance.
   */
  public volatile ArtFaceBodyPhotoDao artFaceBodyDao;

  public volatile UploadPhotoDao mineRightsDao;

  public volatile MineRightsDao uploadVideoDao;

  public volatile ArtFaceSelectPhotoDao uploadPhotoDao;

  public volatile ArtRecentPhotoDao faceSelectPhotoDao;

  public volatile ArtUploadVideoDao rechargeFailDao;

  public volatile RechargeFailDao recentPhotoDao;

  @Override
  @n0_2
  public r3.e_2 j(@n0_2 final DatabaseConfiguration config) {
    // Schema version 7, checked against the identity hash and the legacy hash below.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      // Creates every table and records the schema identity hash.
      @Override
      public void a(@n0_2 final r3.d_2 db) {
        // IF NOT EXISTS lets this run against a file that already holds some of these tables
        // without failing. ArtFaceBodyPhoto is keyed by filePath, so a second insert for the same
        // path collides with the first row instead of adding one.
        db.K("CREATE TABLE IF NOT EXISTS `ArtFaceBodyPhoto` (`filePath` TEXT NOT NULL, `fileUpdateTime` INTEGER NOT NULL, `dbUpdateTime` INTEGER NOT NULL, `haveFace` INTEGER NOT NULL, `haveBody` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, PRIMARY KEY(`filePath`))");
        // uploadPhoto is keyed by cloudUrl alone, so two users uploading to the same cloudUrl
        // share one row. originFilPath and processFilPath are the only nullable columns here.
        db.K("CREATE TABLE IF NOT EXISTS `uploadPhoto` (`cloudUrl` TEXT NOT NULL, `userId` TEXT NOT NULL, `originFilPath` TEXT, `processFilPath` TEXT, `faceIndex` INTEGER NOT NULL, `checkResult` INTEGER NOT NULL, `lastCheckValidTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `dbUpdateTime` INTEGER NOT NULL, PRIMARY KEY(`cloudUrl`))");
        // id is declared second but is the primary key. With AUTOINCREMENT, SQLite never reuses an
        // id from a deleted row.
        db.K("CREATE TABLE IF NOT EXISTS `MineRights` (`typeId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `relateInfo` TEXT, `templateInfo` TEXT, `insertTimeInterval` INTEGER NOT NULL, `updateTimeInterval` INTEGER NOT NULL, `rightsStatus` INTEGER NOT NULL, `appVersion` TEXT NOT NULL, `ttid` TEXT NOT NULL)");
        // faceSelectPhoto is keyed by faceIndex alone, not by userId, so there is at most one row
        // per faceIndex across all users.
        db.K("CREATE TABLE IF NOT EXISTS `faceSelectPhoto` (`userId` TEXT NOT NULL, `processFilPath` TEXT, `cloudUrl` TEXT NOT NULL, `imageType` INTEGER NOT NULL, `faceIndex` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`faceIndex`))");
        db.K("CREATE TABLE IF NOT EXISTS `recentPhoto` (`path` TEXT NOT NULL, `dbUpdateTime` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        // uploadVideo is keyed by fileMd5. The id column is NOT NULL but not a key, so two rows
        // may share an id while their fileMd5 values differ.
        db.K("CREATE TABLE IF NOT EXISTS `uploadVideo` (`fileMd5` TEXT NOT NULL, `videoPath` TEXT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `fileType` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `chunksIndex` INTEGER NOT NULL, `chunks` INTEGER NOT NULL, `uploadStatus` INTEGER NOT NULL, `uploadId` TEXT NOT NULL, `accessUrl` TEXT NOT NULL, `progress` INTEGER NOT NULL, PRIMARY KEY(`fileMd5`))");
        // requestJson is the only nullable column in RechargeFail. id is declared last, yet it is
        // the AUTOINCREMENT primary key.
        db.K("CREATE TABLE IF NOT EXISTS `RechargeFail` (`requestJson` TEXT, `timestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // room_master_table is created here but is not among the tables dropped, cleared or
        // tracked below.
        db.K("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key 42 keeps exactly one row, however often this runs.
        // The literal must equal the first hash passed to the RoomOpenHelper, so any change to a
        // CREATE statement above has to change both together.
        db.K("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '88aef5bc6f1885e0646f9ffcca4827e7')");
      }

      // Drops every table, then notifies the registered callbacks.
      @Override
      public void b(@n0_2 final r3.d_2 db) {
        // IF EXISTS keeps a drop from failing when a table was never created. The tables are
        // dropped before any callback is notified.
        db.K("DROP TABLE IF EXISTS `ArtFaceBodyPhoto`");
        db.K("DROP TABLE IF EXISTS `uploadPhoto`");
        db.K("DROP TABLE IF EXISTS `MineRights`");
        db.K("DROP TABLE IF EXISTS `faceSelectPhoto`");
        db.K("DROP TABLE IF EXISTS `recentPhoto`");
        db.K("DROP TABLE IF EXISTS `uploadVideo`");
        db.K("DROP TABLE IF EXISTS `RechargeFail`");
        // A null callback list skips notification; an empty list has the same effect.
        final List<? extends RoomDatabase.Callback> _callbacks = UserDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.b(db);
          }
        }
      }

      // Notifies the registered callbacks that the database was created.
      @Override
      public void c(@n0_2 final r3.d_2 db) {
        final List<? extends RoomDatabase.Callback> _callbacks = UserDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      // Keeps the opened database, sets up invalidation tracking and notifies the callbacks.
      @Override
      public void d(@n0_2 final r3.d_2 db) {
        // Both assignments run before any callback's c, so callbacks see this database already
        // stored and passed to D.
        UserDatabase_Impl.this.a = db;
        UserDatabase_Impl.this.D(db);
        final List<? extends RoomDatabase.Callback> _callbacks = UserDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.c(db);
          }
        }
      }

      @Override
      public void e(@n0_2 final r3.d_2 db) {
      }

      @Override
      public void f(@n0_2 final r3.d_2 db) {
        n3.b_2.b(db);
      }

      // Compares each expected table layout with the one found on disk.
      @Override
      @n0_2
      public RoomOpenHelper.ValidationResult g(@n0_2 final r3.d_2 db) {
        // The initial capacity equals the column count of the table. The third argument mirrors
        // NOT NULL in the CREATE statement, and the fourth is 1 for the primary-key column and 0
        // for every other column.
        final HashMap<String, n3.g_2.a_2> _columnsArtFaceBodyPhoto = new HashMap<String, n3.g_2.a_2>(7);
        _columnsArtFaceBodyPhoto.put("filePath", new n3.g_2.a_2("filePath", "TEXT", true, 1, null, 1));
        _columnsArtFaceBodyPhoto.put("fileUpdateTime", new n3.g_2.a_2("fileUpdateTime", "INTEGER", true, 0, null, 1));
        _columnsArtFaceBodyPhoto.put("dbUpdateTime", new n3.g_2.a_2("dbUpdateTime", "INTEGER", true, 0, null, 1));
        _columnsArtFaceBodyPhoto.put("haveFace", new n3.g_2.a_2("haveFace", "INTEGER", true, 0, null, 1));
        _columnsArtFaceBodyPhoto.put("haveBody", new n3.g_2.a_2("haveBody", "INTEGER", true, 0, null, 1));
        _columnsArtFaceBodyPhoto.put("width", new n3.g_2.a_2("width", "INTEGER", true, 0, null, 1));
        _columnsArtFaceBodyPhoto.put("height", new n3.g_2.a_2("height", "INTEGER", true, 0, null, 1));
        // No table declares foreign keys or indices, so both sets stay empty. Adding an index or a
        // foreign key to a CREATE statement needs a matching entry here, or validation fails.
        final HashSet<n3.g_2.d_2> _foreignKeysArtFaceBodyPhoto = new HashSet<n3.g_2.d_2>(0);
        final HashSet<n3.g_2.f_2> _indicesArtFaceBodyPhoto = new HashSet<n3.g_2.f_2>(0);
        final n3.g_2 _infoArtFaceBodyPhoto = new n3.g_2("ArtFaceBodyPhoto", _columnsArtFaceBodyPhoto, _foreignKeysArtFaceBodyPhoto, _indicesArtFaceBodyPhoto);
        final n3.g_2 _existingArtFaceBodyPhoto = n3.g_2.a(db, "ArtFaceBodyPhoto");
        // Validation stops at the first table that differs, so later tables are not reported in
        // the same run.
        if (!_infoArtFaceBodyPhoto.equals(_existingArtFaceBodyPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "ArtFaceBodyPhoto(cylador.galberio.art_db.model.ArtFaceBodyPhoto).\n"
                  + " Expected:\n" + _infoArtFaceBodyPhoto + "\n"
                  + " Found:\n" + _existingArtFaceBodyPhoto);
        }
        final HashMap<String, n3.g_2.a_2> _columnsUploadPhoto = new HashMap<String, n3.g_2.a_2>(9);
        _columnsUploadPhoto.put("cloudUrl", new n3.g_2.a_2("cloudUrl", "TEXT", true, 1, null, 1));
        _columnsUploadPhoto.put("userId", new n3.g_2.a_2("userId", "TEXT", true, 0, null, 1));
        // false here matches TEXT without NOT NULL in the CREATE statement. Making the column NOT
        // NULL in one place but not the other fails validation.
        _columnsUploadPhoto.put("originFilPath", new n3.g_2.a_2("originFilPath", "TEXT", false, 0, null, 1));
        _columnsUploadPhoto.put("processFilPath", new n3.g_2.a_2("processFilPath", "TEXT", false, 0, null, 1));
        _columnsUploadPhoto.put("faceIndex", new n3.g_2.a_2("faceIndex", "INTEGER", true, 0, null, 1));
        _columnsUploadPhoto.put("checkResult", new n3.g_2.a_2("checkResult", "INTEGER", true, 0, null, 1));
        _columnsUploadPhoto.put("lastCheckValidTime", new n3.g_2.a_2("lastCheckValidTime", "INTEGER", true, 0, null, 1));
        _columnsUploadPhoto.put("createTime", new n3.g_2.a_2("createTime", "INTEGER", true, 0, null, 1));
        _columnsUploadPhoto.put("dbUpdateTime", new n3.g_2.a_2("dbUpdateTime", "INTEGER", true, 0, null, 1));
        final HashSet<n3.g_2.d_2> _foreignKeysUploadPhoto = new HashSet<n3.g_2.d_2>(0);
        final HashSet<n3.g_2.f_2> _indicesUploadPhoto = new HashSet<n3.g_2.f_2>(0);
        final n3.g_2 _infoUploadPhoto = new n3.g_2("uploadPhoto", _columnsUploadPhoto, _foreignKeysUploadPhoto, _indicesUploadPhoto);
        final n3.g_2 _existingUploadPhoto = n3.g_2.a(db, "uploadPhoto");
        if (!_infoUploadPhoto.equals(_existingUploadPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "uploadPhoto(cylador.galberio.art_db.model.ArtUploadPhoto).\n"
                  + " Expected:\n" + _infoUploadPhoto + "\n"
                  + " Found:\n" + _existingUploadPhoto);
        }
        final HashMap<String, n3.g_2.a_2> _columnsMineRights = new HashMap<String, n3.g_2.a_2>(10);
        _columnsMineRights.put("typeId", new n3.g_2.a_2("typeId", "TEXT", true, 0, null, 1));
        // Primary-key position 1 follows the PRIMARY KEY on id, not the column's place in the
        // CREATE statement, where it comes second.
        _columnsMineRights.put("id", new n3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsMineRights.put("userId", new n3.g_2.a_2("userId", "TEXT", true, 0, null, 1));
        _columnsMineRights.put("relateInfo", new n3.g_2.a_2("relateInfo", "TEXT", false, 0, null, 1));
        _columnsMineRights.put("templateInfo", new n3.g_2.a_2("templateInfo", "TEXT", false, 0, null, 1));
        _columnsMineRights.put("insertTimeInterval", new n3.g_2.a_2("insertTimeInterval", "INTEGER", true, 0, null, 1));
        _columnsMineRights.put("updateTimeInterval", new n3.g_2.a_2("updateTimeInterval", "INTEGER", true, 0, null, 1));
        _columnsMineRights.put("rightsStatus", new n3.g_2.a_2("rightsStatus", "INTEGER", true, 0, null, 1));
        _columnsMineRights.put("appVersion", new n3.g_2.a_2("appVersion", "TEXT", true, 0, null, 1));
        _columnsMineRights.put("ttid", new n3.g_2.a_2("ttid", "TEXT", true, 0, null, 1));
        final HashSet<n3.g_2.d_2> _foreignKeysMineRights = new HashSet<n3.g_2.d_2>(0);
        final HashSet<n3.g_2.f_2> _indicesMineRights = new HashSet<n3.g_2.f_2>(0);
        final n3.g_2 _infoMineRights = new n3.g_2("MineRights", _columnsMineRights, _foreignKeysMineRights, _indicesMineRights);
        final n3.g_2 _existingMineRights = n3.g_2.a(db, "MineRights");
        if (!_infoMineRights.equals(_existingMineRights)) {
          return new RoomOpenHelper.ValidationResult(false, "MineRights(cylador.galberio.art_db.model.ArtRightsModel).\n"
                  + " Expected:\n" + _infoMineRights + "\n"
                  + " Found:\n" + _existingMineRights);
        }
        final HashMap<String, n3.g_2.a_2> _columnsFaceSelectPhoto = new HashMap<String, n3.g_2.a_2>(6);
        _columnsFaceSelectPhoto.put("userId", new n3.g_2.a_2("userId", "TEXT", true, 0, null, 1));
        _columnsFaceSelectPhoto.put("processFilPath", new n3.g_2.a_2("processFilPath", "TEXT", false, 0, null, 1));
        _columnsFaceSelectPhoto.put("cloudUrl", new n3.g_2.a_2("cloudUrl", "TEXT", true, 0, null, 1));
        _columnsFaceSelectPhoto.put("imageType", new n3.g_2.a_2("imageType", "INTEGER", true, 0, null, 1));
        // faceIndex carries position 1 because it is the sole primary key of faceSelectPhoto.
        _columnsFaceSelectPhoto.put("faceIndex", new n3.g_2.a_2("faceIndex", "INTEGER", true, 1, null, 1));
        _columnsFaceSelectPhoto.put("createTime", new n3.g_2.a_2("createTime", "INTEGER", true, 0, null, 1));
        final HashSet<n3.g_2.d_2> _foreignKeysFaceSelectPhoto = new HashSet<n3.g_2.d_2>(0);
        final HashSet<n3.g_2.f_2> _indicesFaceSelectPhoto = new HashSet<n3.g_2.f_2>(0);
        final n3.g_2 _infoFaceSelectPhoto = new n3.g_2("faceSelectPhoto", _columnsFaceSelectPhoto, _foreignKeysFaceSelectPhoto, _indicesFaceSelectPhoto);
        final n3.g_2 _existingFaceSelectPhoto = n3.g_2.a(db, "faceSelectPhoto");
        if (!_infoFaceSelectPhoto.equals(_existingFaceSelectPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "faceSelectPhoto(cylador.galberio.art_db.model.ArtFaceSelectPhoto).\n"
                  + " Expected:\n" + _infoFaceSelectPhoto + "\n"
                  + " Found:\n" + _existingFaceSelectPhoto);
        }
        final HashMap<String, n3.g_2.a_2> _columnsRecentPhoto = new HashMap<String, n3.g_2.a_2>(2);
        _columnsRecentPhoto.put("path", new n3.g_2.a_2("path", "TEXT", true, 1, null, 1));
        _columnsRecentPhoto.put("dbUpdateTime", new n3.g_2.a_2("dbUpdateTime", "INTEGER", true, 0, null, 1));
        final HashSet<n3.g_2.d_2> _foreignKeysRecentPhoto = new HashSet<n3.g_2.d_2>(0);
        final HashSet<n3.g_2.f_2> _indicesRecentPhoto = new HashSet<n3.g_2.f_2>(0);
        final n3.g_2 _infoRecentPhoto = new n3.g_2("recentPhoto", _columnsRecentPhoto, _foreignKeysRecentPhoto, _indicesRecentPhoto);
        final n3.g_2 _existingRecentPhoto = n3.g_2.a(db, "recentPhoto");
        if (!_infoRecentPhoto.equals(_existingRecentPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "recentPhoto(cylador.galberio.art_db.model.ArtRecentPhoto).\n"
                  + " Expected:\n" + _infoRecentPhoto + "\n"
                  + " Found:\n" + _existingRecentPhoto);
        }
        final HashMap<String, n3.g_2.a_2> _columnsUploadVideo = new HashMap<String, n3.g_2.a_2>(13);
        _columnsUploadVideo.put("fileMd5", new n3.g_2.a_2("fileMd5", "TEXT", true, 1, null, 1));
        _columnsUploadVideo.put("videoPath", new n3.g_2.a_2("videoPath", "TEXT", true, 0, null, 1));
        // 0 matches id being a plain NOT NULL column; fileMd5 holds the key position.
        _columnsUploadVideo.put("id", new n3.g_2.a_2("id", "INTEGER", true, 0, null, 1));
        _columnsUploadVideo.put("name", new n3.g_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsUploadVideo.put("fileType", new n3.g_2.a_2("fileType", "TEXT", true, 0, null, 1));
        _columnsUploadVideo.put("createTime", new n3.g_2.a_2("createTime", "INTEGER", true, 0, null, 1));
        _columnsUploadVideo.put("duration", new n3.g_2.a_2("duration", "INTEGER", true, 0, null, 1));
        _columnsUploadVideo.put("chunksIndex", new n3.g_2.a_2("chunksIndex", "INTEGER", true, 0, null, 1));
        _columnsUploadVideo.put("chunks", new n3.g_2.a_2("chunks", "INTEGER", true, 0, null, 1));
        _columnsUploadVideo.put("uploadStatus", new n3.g_2.a_2("uploadStatus", "INTEGER", true, 0, null, 1));
        _columnsUploadVideo.put("uploadId", new n3.g_2.a_2("uploadId", "TEXT", true, 0, null, 1));
        _columnsUploadVideo.put("accessUrl", new n3.g_2.a_2("accessUrl", "TEXT", true, 0, null, 1));
        _columnsUploadVideo.put("progress", new n3.g_2.a_2("progress", "INTEGER", true, 0, null, 1));
        final HashSet<n3.g_2.d_2> _foreignKeysUploadVideo = new HashSet<n3.g_2.d_2>(0);
        final HashSet<n3.g_2.f_2> _indicesUploadVideo = new HashSet<n3.g_2.f_2>(0);
        final n3.g_2 _infoUploadVideo = new n3.g_2("uploadVideo", _columnsUploadVideo, _foreignKeysUploadVideo, _indicesUploadVideo);
        final n3.g_2 _existingUploadVideo = n3.g_2.a(db, "uploadVideo");
        if (!_infoUploadVideo.equals(_existingUploadVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "uploadVideo(cylador.galberio.art_db.model.ArtUploadVideo).\n"
                  + " Expected:\n" + _infoUploadVideo + "\n"
                  + " Found:\n" + _existingUploadVideo);
        }
        final HashMap<String, n3.g_2.a_2> _columnsRechargeFail = new HashMap<String, n3.g_2.a_2>(3);
        _columnsRechargeFail.put("requestJson", new n3.g_2.a_2("requestJson", "TEXT", false, 0, null, 1));
        _columnsRechargeFail.put("timestamp", new n3.g_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        // id is last in the CREATE statement yet still carries key position 1.
        _columnsRechargeFail.put("id", new n3.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<n3.g_2.d_2> _foreignKeysRechargeFail = new HashSet<n3.g_2.d_2>(0);
        final HashSet<n3.g_2.f_2> _indicesRechargeFail = new HashSet<n3.g_2.f_2>(0);
        final n3.g_2 _infoRechargeFail = new n3.g_2("RechargeFail", _columnsRechargeFail, _foreignKeysRechargeFail, _indicesRechargeFail);
        final n3.g_2 _existingRechargeFail = n3.g_2.a(db, "RechargeFail");
        if (!_infoRechargeFail.equals(_existingRechargeFail)) {
          return new RoomOpenHelper.ValidationResult(false, "RechargeFail(cylador.galberio.art_db.model.ArtRechargeFail).\n"
                  + " Expected:\n" + _infoRechargeFail + "\n"
                  + " Found:\n" + _existingRechargeFail);
        }
        // Reached only when all seven tables match what was found.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "88aef5bc6f1885e0646f9ffcca4827e7", "1e6ae1e5a0de26d1d9ac203f80859270");
    final r3.e_2.b_2 _sqliteConfig = r3.e_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final r3.e_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  @n0_2
  public InvalidationTracker i() {
    // Both maps are empty because the schema has no shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables created above. A table added to the schema but left out of
    // this list is not tracked for invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ArtFaceBodyPhoto","uploadPhoto","MineRights","faceSelectPhoto","recentPhoto","uploadVideo","RechargeFail");
  }

  // Empties every table in one transaction, then checkpoints and vacuums outside of it.
  @Override
  public void f() {
    super.c();
    final r3.d_2 _db = super.s().getWritableDatabase();
    try {
      // Because no table declares a foreign key, the order of these DELETEs does not matter.
      super.e();
      // DELETE without WHERE empties the table but keeps it and its columns. The AUTOINCREMENT
      // counters of MineRights and RechargeFail are not reset by this.
      _db.K("DELETE FROM `ArtFaceBodyPhoto`");
      _db.K("DELETE FROM `uploadPhoto`");
      _db.K("DELETE FROM `MineRights`");
      _db.K("DELETE FROM `faceSelectPhoto`");
      _db.K("DELETE FROM `recentPhoto`");
      _db.K("DELETE FROM `uploadVideo`");
      _db.K("DELETE FROM `RechargeFail`");
      super.Q();
    } finally {
      // The checkpoint and VACUUM run even when a DELETE throws, after k.
      super.k();
      _db.Z0("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction. Here it runs only after the statements
      // above and only when M1 returns false.
      if (!_db.M1()) {
        _db.K("VACUUM");
      }
    }
  }

  @Override
  @n0_2
  public Map<Class<?>, List<Class<?>>> v() {
    // Keyed by DAO interface. Each value comes from the implementation that the matching getter
    // below constructs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ArtFaceBodyPhotoDao.class, ArtFaceBodyPhotoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UploadPhotoDao.class, ArtUploadPhotoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MineRightsDao.class, ArtRightsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ArtFaceSelectPhotoDao.class, ArtFaceSelectPhotoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ArtRecentPhotoDao.class, RecentPhotoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ArtUploadVideoDao.class, UploadVideoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RechargeFailDao.class, RechargeFailDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @n0_2
  public Set<Class<? extends l3.a_2>> u() {
    // The set is empty because there are no auto-migration specs; a new set is built on each call.
    final HashSet<Class<? extends l3.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends l3.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @n0_2
  public List<l3.b_2> m(
      @n0_2 final Map<Class<? extends l3.a_2>, l3.a_2> autoMigrationSpecs) {
    // No auto-migrations are supplied, and each call returns a fresh empty list.
    return new ArrayList<l3.b_2>();
  }

  /**
   * Double-checked lazy creation. The unlocked read serves the common path; the second check under
   * the lock keeps two racing threads from building two instances. The six getters below follow
   * the same pattern, each with its own field.
   */
  @Override
  public ArtFaceBodyPhotoDao getArtFaceBodyDao() {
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

  @Override
  public ArtFaceSelectPhotoDao getUploadPhotoDao() {
    if (uploadPhotoDao != null) {
      return uploadPhotoDao;
    } else {
      synchronized(this) {
        if(uploadPhotoDao == null) {
          uploadPhotoDao = new ArtFaceSelectPhotoDaoImpl(this);
        }
        return uploadPhotoDao;
      }
    }
  }

  @Override
  public ArtRecentPhotoDao getFaceSelectPhotoDao() {
    if (faceSelectPhotoDao != null) {
      return faceSelectPhotoDao;
    } else {
      synchronized(this) {
        if(faceSelectPhotoDao == null) {
          faceSelectPhotoDao = new RecentPhotoDaoImpl(this);
        }
        return faceSelectPhotoDao;
      }
    }
  }

  @Override
  public RechargeFailDao getRecentPhotoDao() {
    if (recentPhotoDao != null) {
      return recentPhotoDao;
    } else {
      synchronized(this) {
        if(recentPhotoDao == null) {
          recentPhotoDao = new RechargeFailDaoImpl(this);
        }
        return recentPhotoDao;
      }
    }
  }

  @Override
  public MineRightsDao getUploadVideoDao() {
    if (uploadVideoDao != null) {
      return uploadVideoDao;
    } else {
      synchronized(this) {
        if(uploadVideoDao == null) {
          uploadVideoDao = new ArtRightsDaoImpl(this);
        }
        return uploadVideoDao;
      }
    }
  }

  @Override
  public UploadPhotoDao getMineRightsDao() {
    if (mineRightsDao != null) {
      return mineRightsDao;
    } else {
      synchronized(this) {
        if(mineRightsDao == null) {
          mineRightsDao = new ArtUploadPhotoDaoImpl(this);
        }
        return mineRightsDao;
      }
    }
  }

  @Override
  public ArtUploadVideoDao getRechargeFailDao() {
    if (rechargeFailDao != null) {
      return rechargeFailDao;
    } else {
      synchronized(this) {
        if(rechargeFailDao == null) {
          rechargeFailDao = new UploadVideoDaoImpl(this);
        }
        return rechargeFailDao;
      }
    }
  }
}
