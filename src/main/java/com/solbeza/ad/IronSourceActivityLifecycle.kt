/*
 * Forwards an observed lifecycle's pause and resume events to the IronSource SDK, so it knows when
 * the hosting activity leaves and returns to the foreground. The create, start, stop and destroy
 * handlers are registered but empty.
 */
package com.solbeza.ad

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.ironsource.mediationsdk.IronSource

class IronSourceActivityLifecycle : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(owner: LifecycleOwner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner) {
        // Both handlers cast the owner, so this observer must be added to an Activity's lifecycle;
        // any other owner throws ClassCastException here.
        IronSource.onPause(owner as Activity)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner) {
        IronSource.onResume(owner as Activity)
    }

}
