/*
 * Exposes Ktx.app lazily; the first read caches the Application thereafter.
 */
package com.galberio.module_framework.base

import android.app.Application

/**
 * 一处取 Application 的入口。
 */
private val appLazy: Lazy<Application> = lazy { Ktx.app }
val app: Application get() = appLazy.value
