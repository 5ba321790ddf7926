/*
 * Lets one adapter hold rows of several kinds, each naming its layout and an identifying key.
 */
package ui.binding.adapter

/**
 * One row of a multi-type list: viewType picks the layout the row is inflated with.
 */
interface ListItem {
    val viewType: Int

    /**
     * Names the row; by default the item itself.
     */
    val key: Any get() = this
}
