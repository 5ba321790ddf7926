/*
 * Room entity for the faceSelectPhoto table, one row per faceIndex, holding a photo's local
 * processed path, cloud URL and a creation time in seconds. getImage chooses which of the two
 * sources to show. The Parcelable members write and read the six fields in one fixed order, so a
 * new field must go at the same position in both.
 */
package cylador.galberio.art_db.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galberio.module_framework.ext.isNotBlankString
import java.io.File

@Entity(tableName = "faceSelectPhoto")
@Keep
data class ArtFaceSelectPhoto(
        val userId: String,
        val processFilPath: String?,
        val cloudUrl: String,
        val imageType: Int,
        @PrimaryKey
        val faceIndex: Int,
        val createTime: Long = System.currentTimeMillis() / 1000
) : Parcelable {

    /**
     * Returns processFilPath only when isNotBlankString accepts it and the file exists; a path
     * whose file was deleted yields cloudUrl.
     */
    fun getImage(): String {
        return if (isNotBlankString(processFilPath)) {
            if (!File(processFilPath!!).exists()) {
                cloudUrl
            } else {
                processFilPath
            }
        } else {
            cloudUrl
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(processFilPath)
        dest.writeString(cloudUrl)
        dest.writeInt(imageType)
        dest.writeInt(faceIndex)
        dest.writeLong(createTime)
    }

    companion object CREATOR : Parcelable.Creator<ArtFaceSelectPhoto> {
        override fun createFromParcel(parcel: Parcel): ArtFaceSelectPhoto {
            // Reads in writeToParcel's order; userId and cloudUrl are asserted non-null here.
            return ArtFaceSelectPhoto(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ArtFaceSelectPhoto?> {
            return arrayOfNulls(size)
        }
    }
}
