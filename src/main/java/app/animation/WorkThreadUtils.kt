/*
 * Launches blocks as GlobalScope coroutines on Dispatchers.IO with the imported exceptionHandler.
 * Both functions hold one shared Mutex, so their blocks never run concurrently. Each call returns
 * at once and hands back no Job.
 */
package app.animation

import app.ext.exceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object WorkThreadUtils {
    private val mutex by lazy { Mutex() }

    fun runOnWorkThreadLock( block: () -> Unit) {
        GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            mutex.withLock {
                block()
            }
        }
    }

    fun runOnWorkThreadLockWithSuspend(block: suspend () -> Unit) {
        GlobalScope.launch(Dispatchers.IO + exceptionHandler) {
            mutex.withLock { block() }
        }
    }
}
