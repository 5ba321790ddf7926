/*
 * Requests runtime permissions through a hidden fragment and reports results to PermissionCallback
 * listeners. If all permissions are already held it answers at once; otherwise it reuses or adds
 * the fragment under TAG. That fragment asks the system and passes each result to every registered
 * callback until each has returned true, then removes itself.
 */
package com.galberio.module_framework.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

object PermissionRequester {
    val TAG = PermissionFragment::class.java.canonicalName

    /**
     * A null context counts as not granted, while an empty permission array counts as granted.
     */
    fun hasPermissions(context: Context?, permissions: Array<String>): Boolean {
        if (context == null) {
            return false
        }
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    fun requestPermissions(
        activity: FragmentActivity,
        permissions: Array<String>,
        requestCode: Int = 10002,
        callback: PermissionCallback? = null
    ) {
        // When everything is already granted no fragment is used: the callback gets a synthesized
        // all-PERMISSION_GRANTED result with the same request code.
        if (hasPermissions(activity, permissions)) {
            val grantResults = IntArray(permissions.size)
            for (index in permissions.indices) {
                grantResults[index] = PackageManager.PERMISSION_GRANTED
            }
            callback?.onResult(requestCode, permissions, grantResults)
            return
        }
        val fragmentManager = activity.supportFragmentManager;
        // Looking the fragment up by TAG lets repeated requests share one fragment and its
        // callback list.
        var fragment = fragmentManager.findFragmentByTag(TAG) as PermissionFragment?
        if (fragment == null) {
            fragment = PermissionFragment()
            val finalFragment = fragment
            // Adding is posted to the decor view, and because commitAllowingStateLoss is not
            // applied immediately, the fragment usually has no host yet when the request runs;
            // requestPermissionsWithCallback handles that case.
            activity.window.decorView.post {
                fragmentManager.beginTransaction()
                    .add(finalFragment, TAG)
                    .commitAllowingStateLoss()
                // 添加完成后可以执行一些需要在碎片加载完成时的操作
                finalFragment.requestPermissionsWithCallback(permissions, requestCode, callback)
            }
        } else {
            fragment.requestPermissionsWithCallback(permissions, requestCode, callback)
        }
    }

    /**
     * Return true when the result was consumed so the fragment stops notifying this callback;
     * returning false keeps it registered for later results.
     */
    interface PermissionCallback {
        fun onResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
        ): Boolean
    }

    /***
     * 使用隐藏fragment的方式动态申请权限，并在申请完成后去除fragment
     */
    class PermissionFragment : Fragment() {
        val callbacks = ArrayList<PermissionCallback>()

        /**
         * Duplicates are detected with equals, so the same listener is held once.
         */
        fun addCallback(callBack: PermissionCallback) {
            if (callbacks.contains(callBack)) {
                return
            }
            callbacks.add(callBack)
        }

        fun requestPermissionsWithCallback(
            permissions: Array<String>,
            requestCode: Int,
            callBack: PermissionCallback?
        ) {
            callBack?.let {
                addCallback(it)
            }
            // Before attachment the request is deferred until the fragment first resumes, and the
            // observer removes itself so it fires only once.
            if (this.host == null) {
                lifecycle.addObserver(object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    fun onResume() {
                        requestPermissions(permissions, requestCode)
                        lifecycle.removeObserver(this)
                    }
                })
            } else {
                requestPermissions(
                    permissions,
                    requestCode
                )
            }
        }

        override fun onDestroy() {
            callbacks.clear()
            super.onDestroy()
        }

        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
        ) {
            val finishCallBacks = ArrayList<PermissionCallback>()
            callbacks.forEach {
                if (it.onResult(
                        requestCode,
                        permissions as Array<String>,
                        grantResults
                    )
                ) {
                    finishCallBacks.add(it)
                }
            }
            // Every callback sees every result regardless of request code; only those that
            // returned true are removed, and the fragment is detached once the list is empty.
            callbacks.removeAll(finishCallBacks)
            if (callbacks.isEmpty() && context != null && fragmentManager != null) {
                try {
                    parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                } catch (e: IllegalStateException) {
                    // Activity可能已经走了onSaveInstanceState被设置为了null，所以抛出异常，直接捕获
                }
            }
        }
    }
}
