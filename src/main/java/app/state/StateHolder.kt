/*
 * update wraps each value in a new BooleanState and posts it, so observers see it on the main
 * thread; of several quick posts only the latest may arrive.
 */
package app.state

import androidx.lifecycle.MutableLiveData

/** A true/false state as it changed, such as connectivity or being in the foreground. */
class BooleanState(val value: Boolean)

/** Holds the latest [BooleanState]; update may be called from any thread. */
class StateHolder : MutableLiveData<BooleanState>() {
    fun update(value: Boolean) = postValue(BooleanState(value))
}
