/*
 * Maps a cached photo, with a user id and sort order, to an ArtFaceSelectPhoto; the height is not
 * passed on.
 */
package photos

import cylador.galberio.art_db.model.ArtFaceSelectPhoto

fun CachedPhoto.toArtFaceSelectPhoto(userId: String, sortOrder: Int): ArtFaceSelectPhoto {
    return ArtFaceSelectPhoto(
            userId,
            localPath,
            cloudUrl,
            width,
            sortOrder
    )
}
