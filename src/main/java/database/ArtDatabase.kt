package database

import androidx.room.Room
import com.galberio.module_framework.base.BaseApplication
import cylador.galberio.art_db.UserDatabase

/**
 * The one user database (UserDatabase), built on first use. Every DAO call of the app is a
 * suspend call, so no query runs on the main thread.
 */
object ArtDatabase {
    val db: UserDatabase by lazy {
        Room.databaseBuilder(BaseApplication.app, UserDatabase::class.java, "database-user").build()
    }

    fun artUploadVideoDao() = db.artUploadVideoDao()

    fun getRechargeFailDao() = db.rechargeFailDao()

    fun getRecentPhotoDao() = db.artRecentPhotoDao()

    fun mineRightsDao() = db.mineRightsDao()
}
