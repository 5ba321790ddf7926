/*
 * Joins a log message with optional mediator load states into one string, then strips the '|'
 * margins.
 */
package paging.util

import androidx.annotation.RestrictTo
import androidx.paging.LoadStates

@RestrictTo(RestrictTo.Scope.LIBRARY)
inline fun formatLoadStates(loadStates: LoadStates?, log: () -> String): String {
    return buildString {
        append(log())

        if (loadStates != null) {
            append("|   mediatorLoadStates: $loadStates\n")
        }
        // After trimMargin, this line becomes the closing ')'.
        append("|)")
    }.trimMargin()
}
