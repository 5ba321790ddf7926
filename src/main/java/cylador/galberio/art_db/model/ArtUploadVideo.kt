/*
 * Defines the Room row that tracks a chunked video upload, keyed by the file's MD5 string, and
 * makes it Parcelable. Every field has an empty or zero default, so an instance can be built with
 * no arguments and filled in later through its var properties. uploadStatus is @Volatile, so a
 * write on one thread is seen by other threads that read it.
 */
package cylador.galberio.art_db.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "uploadVideo")
@Keep
data class ArtUploadVideo(
    @PrimaryKey
    var fileMd5: String="",
    var videoPath: String="",
    var id: Int=0,
    var name: String="",
    var fileType: String="",
    var createTime: Long=0,
    var duration: Long=0,
    var chunksIndex: Int=0,
    var chunks: Int=0,
    @Volatile
    var uploadStatus: Int=0,
    var uploadId: String="",
    var accessUrl: String="",
    var progress: Long=0,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(fileMd5)
            writeString(videoPath)
            writeInt(id)
            writeString(name)
            writeString(fileType)
            writeLong(createTime)
            writeLong(duration)
            writeInt(chunksIndex)
            writeInt(chunks)
            writeInt(uploadStatus)
            writeString(uploadId)
            writeString(accessUrl)
            writeLong(progress)
        }
    }

    companion object CREATOR : Parcelable.Creator<ArtUploadVideo> {
        /**
         * Reads the thirteen fields in the same order and with the same types as writeToParcel.
         * Every String is non-null when written, so the !! reads fail only on a parcel that this
         * class did not produce.
         */
        override fun createFromParcel(parcel: Parcel) = ArtUploadVideo(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<ArtUploadVideo?> {
            return arrayOfNulls(size)
        }
    }
}
