/*
 * Creates a new coroutine Mutex on each call, for use as a lazy initializer.
 */
package com.solbeza.setting

import kotlinx.coroutines.sync.Mutex

object MutexFactory : () -> Mutex {
    override fun invoke(): Mutex = Mutex()
}
