/*
 * Declares the Room database behind the app's photo, video, rights and recharge-failure tables;
 * Room generates the implementation, and each abstract method returns the DAO for its data.
 */
package cylador.galberio.art_db

import androidx.room.Database
import androidx.room.RoomDatabase
import cylador.galberio.art_db.dao.ArtFaceBodyPhotoDao
import cylador.galberio.art_db.dao.ArtFaceSelectPhotoDao
import cylador.galberio.art_db.dao.ArtRecentPhotoDao
import cylador.galberio.art_db.dao.ArtUploadVideoDao
import cylador.galberio.art_db.dao.MineRightsDao
import cylador.galberio.art_db.dao.RechargeFailDao
import cylador.galberio.art_db.dao.UploadPhotoDao
import cylador.galberio.art_db.model.ArtFaceBodyPhoto
import cylador.galberio.art_db.model.ArtFaceSelectPhoto
import cylador.galberio.art_db.model.ArtRecentPhoto
import cylador.galberio.art_db.model.ArtRechargeFail
import cylador.galberio.art_db.model.ArtRightsModel
import cylador.galberio.art_db.model.ArtUploadPhoto
import cylador.galberio.art_db.model.ArtUploadVideo

@Database(
    entities = [
        ArtFaceBodyPhoto::class,
        ArtUploadPhoto::class,
        ArtRightsModel::class,
        ArtFaceSelectPhoto::class,
        ArtRecentPhoto::class,
        ArtUploadVideo::class,
        ArtRechargeFail::class
    ],
    version = 7
)
/**
 * Abstract because Room generates the concrete subclass; instances come from a Room builder rather
 * than a constructor.
 */
abstract class UserDatabase : RoomDatabase() {
    abstract fun artFaceBodyPhotoDao(): ArtFaceBodyPhotoDao
    abstract fun artFaceSelectPhotoDao(): ArtFaceSelectPhotoDao
    abstract fun artRecentPhotoDao(): ArtRecentPhotoDao
    abstract fun rechargeFailDao(): RechargeFailDao
    abstract fun mineRightsDao(): MineRightsDao
    abstract fun uploadPhotoDao(): UploadPhotoDao
    abstract fun artUploadVideoDao(): ArtUploadVideoDao
}
