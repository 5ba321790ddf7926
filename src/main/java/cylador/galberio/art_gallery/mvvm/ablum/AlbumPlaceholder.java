/*
 * Declares an empty final class with no fields or methods.
 */
package cylador.galberio.art_gallery.mvvm.ablum;

public final class AlbumPlaceholder {
}
