package com.solbeza

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Follows the activities of the Application that registers it: topTaskId is the task of the latest
 * activity (-1 when none is alive), isPaused is true while no activity is resumed.
 */
class ProcessLifecycleObserver : Application.ActivityLifecycleCallbacks {

    companion object {
        @Volatile
        private var current: ProcessLifecycleObserver? = null

        val topTaskId: Int
            get() = current?.let { if (it.aliveCount > 0) it.lastTaskId else -1 } ?: -1

        val isPaused: Boolean
            get() = (current?.resumedCount ?: 0) == 0
    }

    @Volatile
    private var aliveCount = 0
    @Volatile
    private var resumedCount = 0
    @Volatile
    private var lastTaskId = -1

    init {
        current = this
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        aliveCount++
        lastTaskId = activity.taskId
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        resumedCount++
        lastTaskId = activity.taskId
    }

    override fun onActivityPaused(activity: Activity) {
        resumedCount--
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        aliveCount--
    }
}
