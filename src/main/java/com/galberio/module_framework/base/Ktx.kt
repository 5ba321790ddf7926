/*
 * ContentProvider whose onCreate passes the application context to init, which stores the
 * Application in a static field for the rest of the module. init also registers a
 * NetworkStateReceive for connectivity broadcasts. Depending on two static switches that default
 * to true, it adds an activity lifecycle logger and a process-level foreground observer. The data
 * methods do nothing and return null or zero.
 */
package com.galberio.module_framework.base

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.IntentFilter
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.Uri
import androidx.lifecycle.ProcessLifecycleOwner
import app.lifecycle.ActivityLifecycleLogger
import app.lifecycle.AppForegroundObserver
import com.galberio.module_framework.network.manager.NetworkStateReceive

class Ktx : ContentProvider() {
    companion object {
        lateinit var app: Application
        private var networkReceiver: NetworkStateReceive? = null
        // 两个开关，默认开启

        var activityCallbacksEnabled : Boolean = true
        /**
         * Both switches are read only inside init, so changing them takes effect only if done
         * before init runs.
         */
        var lifecycleEnabled : Boolean = true
    }



    override fun onCreate(): Boolean {
        // The !! throws if the provider has no context yet.
        init(context!!.applicationContext as Application)
        return true
    }

     fun init(application: Application) {
        app = application
        networkReceiver = NetworkStateReceive()
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // Each call to init registers a further receiver and overwrites the stored reference to
        // the previous one.
        app.registerReceiver(networkReceiver, filter)


        if (activityCallbacksEnabled)  application.registerActivityLifecycleCallbacks(ActivityLifecycleLogger())
        if (lifecycleEnabled) ProcessLifecycleOwner.get().lifecycle.addObserver(AppForegroundObserver)


    }


    // Other ContentProvider methods are not needed.
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? { return null }
    override fun getType(uri: Uri): String? { return null }
    override fun insert(uri: Uri, values: ContentValues?): Uri? { return null }
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int { return 0 }
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int { return 0 }
}
