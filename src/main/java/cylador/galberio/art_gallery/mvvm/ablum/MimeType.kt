/*
 * Classifies MIME types by prefix: "image/png" is an image, and null is neither.
 */
package cylador.galberio.art_gallery.mvvm.ablum

object MimeType {
    @JvmStatic
    fun isImage(mimeType: String?): Boolean = mimeType?.startsWith("image") == true

    @JvmStatic
    fun isVideo(mimeType: String?): Boolean = mimeType?.startsWith("video") == true
}
