package com.galberio.module_framework.util

import android.os.Bundle

/** The argument under [key], or null when it is absent. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Bundle.getExtra(key: String): T? = get(key) as T?
