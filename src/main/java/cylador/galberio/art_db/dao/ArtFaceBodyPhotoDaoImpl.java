/*
 * Holds the Room database handle for a DAO that declares no methods, so it runs no queries.
 */
package cylador.galberio.art_db.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the `ArtFaceBodyPhoto` table, which has no queries yet.
 */
public final class ArtFaceBodyPhotoDaoImpl implements ArtFaceBodyPhotoDao {
  public final RoomDatabase __db;

  public ArtFaceBodyPhotoDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Empty, since a DAO with no methods needs no type converters.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
