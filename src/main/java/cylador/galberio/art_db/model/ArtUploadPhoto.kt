/*
 * Defines the Room row for an uploaded photo, keyed by its cloud URL, and makes it Parcelable so
 * it can be passed between Android components. writeToParcel and CREATOR must handle the nine
 * fields in the same order and with the same types. The three timestamps default to the current
 * time in epoch seconds.
 */
package cylador.galberio.art_db.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "uploadPhoto")
@Keep
data class ArtUploadPhoto(
    @PrimaryKey
    val cloudUrl: String,
    val userId: String,
    val originFilPath: String?,
    val processFilPath: String?,
    val faceIndex: Int,
    var checkResult: Int,
    var lastCheckValidTime: Long = System.currentTimeMillis() / 1000,
    val createTime: Long = System.currentTimeMillis() / 1000,
    var dbUpdateTime: Long = System.currentTimeMillis() / 1000,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(cloudUrl)
            writeString(userId)
            writeString(originFilPath)
            writeString(processFilPath)
            writeInt(faceIndex)
            writeInt(checkResult)
            writeLong(lastCheckValidTime)
            writeLong(createTime)
            writeLong(dbUpdateTime)
        }
    }

    companion object CREATOR : Parcelable.Creator<ArtUploadPhoto> {
        /**
         * Reads the fields back in the exact order writeToParcel wrote them. cloudUrl and userId
         * use !!, so a null in either slot throws. The stored timestamps are kept rather than
         * replaced by the constructor defaults.
         */
        override fun createFromParcel(parcel: Parcel) = ArtUploadPhoto(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<ArtUploadPhoto?> {
            return arrayOfNulls(size)
        }
    }
}
