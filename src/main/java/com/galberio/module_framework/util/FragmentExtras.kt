/*
 * Property delegate that reads a fragment argument under extraKey once, falls back to
 * defaultValue, and caches whichever value it got.
 */
package com.galberio.module_framework.util

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FragmentExtras<T>(
    private val extraKey: String,
    private val defaultValue: T,
) : ReadWriteProperty<Fragment, T> {
    private var cachedValue: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return cachedValue ?: (thisRef.arguments
            ?.getExtra<T>(extraKey)
            ?.also { cachedValue = it }
            ?: defaultValue.also { cachedValue = it })
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // Only the cache changes; the fragment's arguments keep their old value.
        cachedValue = value
    }
}
