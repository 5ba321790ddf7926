/*
 * Describes a photo file on the device by name, URI, path, size, timestamps and type, with
 * selected, enabled and favorite flags for list display. It is parcelable and lists as an album
 * item whose source is the file path. Identity is the path compared without regard to case, so two
 * instances for one file are equal even if their flags differ.
 */
package photos

import android.net.Uri
import android.os.Parcelable
import android.util.Log
import cylador.galberio.art_gallery.mvvm.widget.ArtFaceAlbumView
import java.io.File
import kotlinx.parcelize.Parcelize
import ui.binding.adapter.ListItem

@Parcelize
open class LocalPhoto(
        val name: String,
        var uri: Uri,
        val path: String,
        val time: Long,
        var minWidth: Int,
        var minHeight: Int,
        val dateAdded: Long,
        val dateModified: Long,
        val type: String
) : PhotoItem, Parcelable, ListItem {

    constructor(
            name: String,
            path: String,
            time: Long,
            minWidth: Int,
            minHeight: Int,
            dateAdded: Long,
            dateModified: Long,
            type: String
    ) : this(
            name = name,
            uri = Uri.fromFile(File(path)),
            path = path,
            time = time,
            minWidth = minWidth,
            minHeight = minHeight,
            dateAdded = dateAdded,
            dateModified = dateModified,
            type = type
    )

    var selected: Boolean = false

    var enabled: Boolean = false

    var favorite: Boolean = false

    /**
     * This is set when the object is built. Parcelize writes only primary constructor properties,
     * so this value and the three flags are reset after unparceling.
     */
    var lastViewed: Long = System.currentTimeMillis()

    override val viewType: Int get() {
        return ArtFaceAlbumView.TYPE_ALBUM
    }

    override fun getSource(): Any = path

    val aspectRatio: Float
        get() {
            var aspectRatio = 1f
            // A zero side gives 1 and avoids dividing by zero; for example, 400 by 300 gives about
            // 1.333.
            if (minWidth != 0 && minHeight != 0) {
                aspectRatio = minWidth * 1.0f / minHeight
            }
            return aspectRatio
        }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other is LocalPhoto) {
            try {
                return path.equals(other.path, ignoreCase = true)
            } catch (e: ClassCastException) {
                Log.e(javaClass.simpleName, "equals: ${Log.getStackTraceString(e)}")
            }
        }
        return false
    }

    // Built from what equals compares, the path ignoring case, so equal photos hash alike.
    override fun hashCode(): Int = path.lowercase().hashCode()

    override fun toString(): String {
        return "Photo{" +
                "name='" + name + '\'' +
                ", uri='" + uri + '\'' +
                ", path='" + path + '\'' +
                ", time=" + time + '\'' +
                ", minWidth=" + minWidth + '\'' +
                ", minHeight=" + minHeight +
                '}'
    }
}
