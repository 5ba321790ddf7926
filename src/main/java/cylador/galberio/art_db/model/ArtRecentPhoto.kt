/*
 * Room entity for the recentPhoto table, keyed by file path, with a parcel form that writes the
 * path and then the update time and reads them back in that order.
 */
package cylador.galberio.art_db.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "recentPhoto")
class ArtRecentPhoto(@PrimaryKey val path: String, var dbUpdateTime: Long = System.currentTimeMillis() / 1000) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeLong(dbUpdateTime)
    }

    companion object CREATOR : Parcelable.Creator<ArtRecentPhoto> {
        override fun createFromParcel(parcel: Parcel): ArtRecentPhoto {
            return ArtRecentPhoto(
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ArtRecentPhoto?> {
            return arrayOfNulls(size)
        }
    }
}
