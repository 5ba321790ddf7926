package com.galberio.module_framework.util

import android.os.LocaleList
import java.util.Locale

object LocaleHelper {

    /**
     * Built from the lazy locale, so a locale change after first use is not reflected here.
     */
    val languageTag: String
        /**
         * Returns language and country joined by a hyphen (e.g., "en-US"),
         * or "en-US" if either is empty.
         */
        get() = if (locale.language.isEmpty() || locale.country.isEmpty())
            "en-US"
        else
            locale.language + "-" + locale.country

    /**
     * First locale of the default locale list, read once on first use.
     */
    val locale: Locale by lazy { LocaleList.getDefault().get(0) }
}
