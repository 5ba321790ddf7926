/*
 * Keeps one shared ordered list of activities, with the last one treated as the top;
 * ActivityLifecycleLogger adds and removes entries, and the finish methods call Activity.finish on
 * chosen ones.
 */
package app.lifecycle

import android.app.Activity

import java.util.LinkedList

object ActivityStack {

    private val activities: LinkedList<Activity> = LinkedList()

    fun addActivity(activity: Activity) {
        // Each activity appears once; adding one already listed moves it to the end, so [A, B]
        // plus A gives [B, A].
        if (activities.contains(activity)){
            if (activities.last!=activity){
                activities.remove(activity)
                activities.add(activity)
            }
        }else{
            activities.add(activity)
        }
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun getTopActivity(): Activity? {
        return if (activities.isEmpty()) {
            return null
        } else activities.last
    }

    /**
     * 依据某一个类结束Activity，例如LoginActivity、MainActivity
     */
    fun finishActivityByClass(clazz: Class<*>) {
        activities.forEach {
            // Only an exact class match counts; the earliest match is finished, and returning at
            // once avoids iterating the changed list.
            if (it.javaClass==clazz){
                activities.remove(it)
                it.finish()
                return
            }
        }
    }

    /**
     * 结束某一个Activity
     */
    fun finishActivity(activity: Activity) {
        activities.remove(activity)
        activity.finish()
    }

    fun finishAll() {
        activities.forEach {
            it.finish()
        }
        activities.clear()
    }

    fun finishTop() {
        getTopActivity()?.finish()
    }
}
