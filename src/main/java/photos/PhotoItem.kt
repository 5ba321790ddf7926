/*
 * Gives every gallery cell one way to hand an image source to the loader.
 */
package photos

/**
 * A picture the gallery can show: getSource() is what the image loader loads (a path, URL or
 * resource id).
 */
interface PhotoItem {
    fun getSource(): Any
}
