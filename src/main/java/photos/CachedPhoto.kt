/*
 * Extends CloudPhoto with an optional local file path, so a parcelable photo's source can be
 * either that path or its cloud URL.
 */
package photos

import com.galberio.module_framework.ext.isNotBlankString
import java.io.File
import kotlinx.parcelize.Parcelize

@Parcelize
class CachedPhoto(
        val localPath: String?,
        override var cloudUrl: String,
        override var width: Int,
        override var height: Int
) : CloudPhoto(cloudUrl, width, height) {

    // Prefers the local copy while it still exists on disk
    override fun getSource(): Any {
        if (isNotBlankString(localPath) && File(localPath!!).exists()) {
            return localPath
        } else {
            // Reached when the path fails the blank check or no file exists there any more.
            return cloudUrl
        }
    }
}
