/*
 * Mirrors the Android activity lifecycle into ActivityStack: creation adds the activity and
 * destruction removes it, so the stack holds activities that are created and not yet destroyed.
 * Every callback except onActivitySaveInstanceState also hands DebugConfig.d a string made of the
 * event name and the activity's localClassName.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.galberio.module_framework.ext.util.DebugConfig

class ActivityLifecycleLogger: Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityStack.addActivity(activity)
        DebugConfig.d("onActivityCreated : ${activity.localClassName}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        DebugConfig.d("onActivityDestroyed : ${activity.localClassName}")
        ActivityStack.removeActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        DebugConfig.d("onActivityPaused : ${activity.localClassName}")
    }

    override fun onActivityResumed(activity: Activity) {
        DebugConfig.d("onActivityResumed : ${activity.localClassName}")
    }

    /**
     * Left empty, so saving instance state neither changes ActivityStack nor reaches DebugConfig.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {
        DebugConfig.d("onActivityStarted : ${activity.localClassName}")
    }

    override fun onActivityStopped(activity: Activity) {
        DebugConfig.d("onActivityStopped : ${activity.localClassName}")
    }

}
