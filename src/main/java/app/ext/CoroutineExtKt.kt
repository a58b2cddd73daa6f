/*
 * Coroutine helpers that share one lazily created handler, which prints uncaught exceptions.
 * asyncOnIo runs work on the IO dispatcher as a Deferred, and launchWithTryCatch starts a
 * main-thread job whose failures go to that handler instead of crashing.
 */
package app.ext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Coroutines扩展
 */

/**
 * 打印异常堆栈的CoroutineExceptionHandler
 */
val exceptionHandler: CoroutineExceptionHandler by lazy {
    CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
    }
}

/**
 * CoroutineScope拓展函数，切换调度器到IO线程，返回异步任务
 */
fun <T> CoroutineScope.asyncOnIo(
    start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScope.() -> T
): Deferred<T> {
    // Exceptions in this block stay in the Deferred and are rethrown by await; the shared handler
    // never sees them.
    return async(Dispatchers.IO, start, block)
}

/**
 * 在主线程启动协程，异常交给[exceptionHandler]处理
 */
fun CoroutineScope.launchWithTryCatch(
    block: suspend CoroutineScope.() -> Unit
): Job {
    return launch(Dispatchers.Main + exceptionHandler, CoroutineStart.DEFAULT, block)
}
