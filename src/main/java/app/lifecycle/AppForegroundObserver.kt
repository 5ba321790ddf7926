/*
 * Passes true to state.update when the observed lifecycle reaches ON_START and false at ON_STOP,
 * so state tracks whether it is started.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import app.state.StateHolder

object AppForegroundObserver : LifecycleObserver {

    var state = StateHolder()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onBackground() {
        state.update(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onForeground() {
        state.update(true)
    }

}
