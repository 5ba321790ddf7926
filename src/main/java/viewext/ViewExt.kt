/*
 * Visibility shortcuts for View. show and visible have the same effect, as do hide and gone. The
 * two mask helpers set the same two states. Hiding uses GONE, which frees the view's layout space,
 * rather than INVISIBLE.
 */
package viewext

import android.view.View

fun View.gone() { visibility = View.GONE }

fun View.visible() { visibility = View.VISIBLE }

fun View.show() { visibility = View.VISIBLE }

fun View.hide() { visibility = View.GONE }

/** Sets VISIBLE only when the view is not already visible, so no layout pass is requested for nothing. */
fun View.visibleSafe() { if (visibility != View.VISIBLE) visibility = View.VISIBLE }

/** Marks a selection indicator as not selected. */
fun View.grayMask() { visibility = View.GONE }

/** Marks a selection indicator as selected. */
fun View.enableMask() { visibility = View.VISIBLE }
