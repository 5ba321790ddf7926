/*
 * Once, by reflection, looks up Intent's mExtras field, BaseBundle's mMap field and its unparcel
 * method, and makes each accessible through these properties.
 */
package com.galberio.module_framework.util

import android.content.Intent
import android.os.BaseBundle
import java.lang.reflect.Field
import java.lang.reflect.Method

object BundleReflection {
    lateinit var mExtras: Field
    lateinit var mMap: Field
    lateinit var unparcel: Method

    init {
        try {
            mExtras = Intent::class.java.getDeclaredField("mExtras")
            mMap = BaseBundle::class.java.getDeclaredField("mMap")

            unparcel = BaseBundle::class.java.getDeclaredMethod("unparcel")

            mExtras.isAccessible = true
            mMap.isAccessible = true
            unparcel.isAccessible = true
        } catch (e: Exception) {
            // A failed lookup is only printed, and any property left unset throws when it is read.
            e.printStackTrace()
        }
    }
}
