/*
 * Event holding a list of local photos, compared by value as a data class.
 */
package photos

data class UpdateRecentPhotosEvent(val photos: List<LocalPhoto>)
