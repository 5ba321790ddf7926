/*
 * Suppressing visibility errors lets these extensions use the internal InlineOnly annotation; each
 * casts its receiver and forwards to the platform getOrDefault or two-argument remove.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.maps

import kotlin.internal.InlineOnly

@SinceKotlin("1.2")
@InlineOnly
public inline fun <K, V> Map<out K, V>.getOrDefault2(key: K, defaultValue: V): V =
    (this as Map<K, V>).getOrDefault(key, defaultValue)


@SinceKotlin("1.2")
@InlineOnly
public inline fun <K, V> Map<out K, V>.removeEntry(key: K, value: V): Boolean {
    return (this as MutableMap<K, V>).remove(key, value)
}
