/*
 * Application subclass that publishes itself through a static field once a base context is
 * attached, and owns a ViewModelStore for app-scoped ViewModels. createViewModelProvider pairs
 * that store with an AndroidViewModelFactory made on first request.
 */
package com.galberio.module_framework.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

open class BaseApplication: Application(), ViewModelStoreOwner {
    companion object {
        lateinit var app: BaseApplication
    }

    private lateinit var mAppViewModelStore: ViewModelStore
    private var viewModelFactory: ViewModelProvider.Factory? = null

    fun getViewModelFactory(): ViewModelProvider.Factory {
        if (viewModelFactory == null) {
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        return viewModelFactory as ViewModelProvider.Factory
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Assigned before onCreate, so startup code can already read BaseApplication.app.
        app=this
    }

    override fun onCreate() {
        super.onCreate()
        // viewModelStore and createViewModelProvider throw if used before this, since the field is
        // lateinit.
        mAppViewModelStore = ViewModelStore()
    }

    /**
     * 应用级的ViewModelProvider
     *
     * @return ViewModelProvider
     */
    fun createViewModelProvider(): ViewModelProvider {
        return ViewModelProvider(this, getViewModelFactory())
    }

    override val viewModelStore: ViewModelStore
        get() = mAppViewModelStore

}
