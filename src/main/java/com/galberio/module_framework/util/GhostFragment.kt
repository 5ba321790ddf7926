/*
 * Headless fragment that starts an intent for a result and hands the data to a callback.
 * launchForResult only stores the request. The activity is started in onAttach, so launchForResult
 * must be called before the fragment is added.
 */
package com.galberio.module_framework.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

class GhostFragment : Fragment() {
    private var pendingIntent: Intent? = null
    private var pendingCallback: ((Intent?) -> Unit)? = null
    private var pendingRequestCode = -1

    fun launchForResult(requestCode: Int, intent: Intent, callback: (Intent?) -> Unit) {
        pendingRequestCode = requestCode
        pendingIntent = intent
        pendingCallback = callback
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pendingRequestCode) {
            // Any result other than RESULT_OK reaches the callback as null.
            pendingCallback?.invoke(if (resultCode == Activity.RESULT_OK) data else null)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pendingIntent?.let {
            startActivityForResult(it, pendingRequestCode)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After this, a later attach does not restart the intent, and a late result finds no
        // callback.
        pendingIntent = null
        pendingCallback = null
    }
}
