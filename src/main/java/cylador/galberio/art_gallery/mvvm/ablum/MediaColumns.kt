/*
 * Lists the MediaStore columns queried for each media row, exposed to Java as a static field.
 */
package cylador.galberio.art_gallery.mvvm.ablum

import android.provider.MediaStore

/**
 * The columns read from each MediaStore row of a photo or video page.
 */
object MediaColumns {
    @JvmField
    val PROJECTION = arrayOf(
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.DATE_MODIFIED,
        MediaStore.MediaColumns.MIME_TYPE,
        MediaStore.MediaColumns.SIZE,
        MediaStore.MediaColumns.WIDTH,
        MediaStore.MediaColumns.HEIGHT,
        MediaStore.Video.VideoColumns.DURATION
    )
}
