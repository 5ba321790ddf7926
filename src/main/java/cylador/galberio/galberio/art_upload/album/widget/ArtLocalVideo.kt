/*
 * Models one device video for the album list. It is built from MediaStore row values or from a
 * bare file path, compared and hashed by its path ignoring case, and passed between components as
 * a Parcelable. writeToParcel sends only the nine constructor values, in the order CREATOR reads
 * them back, so the list flags and addedTime exist only in memory.
 */
package cylador.galberio.galberio.art_upload.album.widget

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.galberio.module_framework.util.DurationFormatter
import androidx.annotation.Keep
import java.io.File
import ui.binding.adapter.ListItem

@Keep
open class ArtLocalVideo : AlbumVideoItem, Parcelable, ListItem {
    override val viewType: Int
        get() = VideoAlbumView.VIDEO_TYPE


    override val key: Any
        get() = path

    override val durationText: String
        get() = DurationFormatter.format(duration)

    /**
     * These flags start false and are not parcelled, so a copy rebuilt from a Parcel has them
     * reset.
     */
    var enabled: Boolean = false
    var selected: Boolean = false
    var pending: Boolean = false

    val name: String
    var uri: Uri
    final override val path: String
    val dateModified: Long
    val size: Long
    val duration: Long

    var width: Int
    var height: Int
    val mimeType: String
    /**
     * Set when the object is constructed, so after unparcelling it holds the time the copy was
     * rebuilt.
     */
    var addedTime = System.currentTimeMillis()

    /**
     * Truncating division by 60000, so 150000 gives 2.
     */
    val durationMinutes: Long
        get() = duration / (1000 * 60)

    /**
     * The first division is on Long and drops any remainder below 1024, then the float division
     * keeps fractions: 1572864 becomes 1536, then 1.5.
     */
    val sizeMb: Float
        get() = size / 1024 / 1024f

    /**
     * For 1920x1080 this gives about 1.78. A zero in either dimension yields 1 instead of zero or
     * an infinite ratio.
     */
    val aspectRatio: Float
        get() = if (width == 0 || height == 0) {
            1f
        } else {
            width * 1.0f / height
        }

    constructor(
        name: String, uri: Uri, path: String,
        time: Long,
        width: Int, height: Int, size: Long, duration: Long, type: String
    ) {
        this.name = name
        this.uri = uri
        this.path = path
        this.dateModified = time
        this.width = width
        this.height = height
        this.size = size
        this.duration = duration
        this.mimeType = type
    }
    /**
     * Builds a file-scheme Uri from the path, for callers that have no MediaStore id.
     */
    constructor(
        name: String, path: String,
        time: Long,
        width: Int, height: Int, size: Long, duration: Long, type: String
    ) {
        this.name = name
        this.uri = Uri.fromFile(File(path))
        this.path = path
        this.dateModified = time
        this.width = width
        this.height = height
        this.size = size
        this.duration = duration
        this.mimeType = type
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        // Paths that match ignoring case count as the same video, which agrees with hashCode below
        // for hash-based collections.
        return if (other is ArtLocalVideo) {
            try {
                this.path.equals(other.path, ignoreCase = true)

            } catch (e: ClassCastException) {
                Log.e(javaClass.simpleName, "equals: ${Log.getStackTraceString(e)}")
                false
            }

        } else {

            false
        }
    }

    /** From the path alone, ignoring case, as equals compares. */
    override fun hashCode(): Int {
        return path.lowercase().hashCode()
    }

    override fun toString(): String {
        return "Photo{" +
                "name='" + name + '\'' +
                ", uri='" + uri + '\'' +
                ", path='" + path + '\'' +
                ", time=" + dateModified + '\'' +
                ", minWidth=" + width + '\'' +
                ", minHeight=" + height +
                '}'
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in CREATOR. Swapping two writes of the same type
     * would shift values silently.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeParcelable(uri, flags)
        out.writeString(path)
        out.writeLong(dateModified)
        out.writeInt(width)
        out.writeInt(height)
        out.writeLong(size)
        out.writeLong(duration)
        out.writeString(mimeType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArtLocalVideo> = object : Parcelable.Creator<ArtLocalVideo> {
            override fun createFromParcel(parcel: Parcel): ArtLocalVideo {
                // Rebuilds through the Uri-taking constructor. The !! assertions throw if a string
                // or the Uri reads back as null.
                return ArtLocalVideo(
                    parcel.readString()!!,
                    parcel.readParcelable<Uri>(ArtLocalVideo::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readLong(),
                    parcel.readLong(), parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ArtLocalVideo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
