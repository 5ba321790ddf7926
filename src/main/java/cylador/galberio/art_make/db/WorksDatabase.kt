/*
 * Room database at schema version 3 with one table, WorksEntity, whose rows are reached through
 * WorkDao.
 */
package cylador.galberio.art_make.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.works.db.WorkDao
import app.works.db.WorksEntity

@Database(entities = [WorksEntity::class], version = 3)
abstract class WorksDatabase : RoomDatabase() {
    abstract fun workDao(): WorkDao
}
