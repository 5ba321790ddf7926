/*
 * A Handler that registers itself with its owner's lifecycle on construction; at ON_DESTROY it
 * removes all pending messages and callbacks and unregisters, so queued tasks don't run after
 * destruction.
 */
package app.lifecycle

import android.os.Handler

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * 方便项目中所有的Handler中任务中断以及内存泄漏问题
 */
class LifecycleHandler(private val lifecycleOwner: LifecycleOwner, callback: Callback) : Handler(callback),LifecycleObserver{
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy(){
        removeCallbacksAndMessages(null)
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
