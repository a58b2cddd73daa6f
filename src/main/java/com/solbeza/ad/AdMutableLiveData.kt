/*
 * A MutableLiveData that can hold a value back until its observer's lifecycle owner resumes. It
 * registers itself as a lifecycle observer on the owner passed to observe. dispatchValue with
 * pending true stores the value, and the next ON_RESUME sends it through setValue. reset removes
 * the observers of the last owner.
 */
package com.solbeza.ad

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.log.Logger

class AdMutableLiveData<T> : MutableLiveData<T>(), LifecycleEventObserver {

    // Value held back until the owner resumes
    private var data: T? = null
    /**
     * Keeps only the owner from the most recent observe call, and reset removes observers for that
     * owner only.
     */
    private var owner: LifecycleOwner? = null


    init {
        // owner is still null at construction, so this call only logs.
        reset()
    }


    /**
     * ON_DESTROY returns early; on ON_RESUME only a non-null held value is sent, so a pending null
     * is never delivered there.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Logger.logInfo("$event mData=$data,source=$source", "luckyGold_ad")
        if (event == Lifecycle.Event.ON_DESTROY) {
            return
        }
        if (event == Lifecycle.Event.ON_RESUME && data != null) {
            dispatchPending()
        }
    }


    /**
     * An owner that is already destroyed is neither registered nor observed.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        this.owner = owner
        this.owner?.lifecycle?.addObserver(this)
        super.observe(owner, observer)
    }


    fun reset() {
        Logger.logInfo("AdMutableLiveData->reset", "luckyGold_ad")
        owner?.let { removeObservers(it) }
        owner = null
    }


    // Delivers the value now, or keeps it for the next resume when pending
    fun dispatchValue(value: T?, pending: Boolean) {
        // setValue must run on the main thread; clearing data afterward stops a later resume from
        // sending the same value again.
        if (!pending) {
            setValue(value)
            Logger.logInfo("setValue($value)", "luckyGold_ad")
            this.data = null
        } else {
            this.data = value
        }
    }


    /**
     * Sends whatever value is held right now, even null.
     */
    fun dispatchPending() {
        dispatchValue(data, false)
    }

}
