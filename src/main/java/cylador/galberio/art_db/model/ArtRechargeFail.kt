/*
 * Room entity for the RechargeFail table that stores a recharge request as JSON with its timestamp
 * and passes both through a Parcel.
 */
package cylador.galberio.art_db.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "RechargeFail")
data class ArtRechargeFail(
    val requestJson: String?,
    val timestamp: Long
) : Parcelable {
    /**
     * Declared outside the constructor, id is left out of equals, hashCode and parcelling, so an
     * unpacked copy has id 0, which lets Room generate the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestJson)
        dest.writeLong(timestamp)
    }

    companion object CREATOR : Parcelable.Creator<ArtRechargeFail> {
        override fun createFromParcel(parcel: Parcel): ArtRechargeFail {
            return ArtRechargeFail(parcel.readString(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<ArtRechargeFail?> {
            return arrayOfNulls(size)
        }
    }
}
