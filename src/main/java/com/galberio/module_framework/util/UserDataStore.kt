/*
 * Exposes one Preferences DataStore, stored as user_data_store, on every Context.
 */
package com.galberio.module_framework.util

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.preferencesDataStore by preferencesDataStore(name = "user_data_store")
