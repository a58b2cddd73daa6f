/*
 * Bridges the Facebook deferred app link callback into a coroutine: the handler resumes the given
 * continuation with the target uri when its scheme is zwhl, and otherwise with a
 * NullPointerException. Every resume is guarded by isActive, so a continuation that is no longer
 * active is not resumed.
 */
package app.util

import android.net.Uri
import android.text.TextUtils
import app.log.Logger
import com.facebook.applinks.AppLinkData
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * deeplink回调类
 */
class DeepLinkCallback(val continuation: CancellableContinuation<Uri>) : AppLinkData.CompletionHandler {
    override fun onDeferredAppLinkDataFetched(data: AppLinkData?) {
        Logger.logVerbose("deeplink回调成功，开始处理数据","luckyGold_deeplink")
        if (data == null) {
            Logger.logVerbose("deeplink回调成功，appLinkData == null 跳过deeplink","luckyGold_deeplink")
            if (continuation.isActive) {
                continuation.resumeWithException(kotlin.NullPointerException("deeplink回调成功，appLinkData == null 跳过deeplink"))
                return
            }
        }

        // When data was null and the continuation was inactive, execution reaches here; uri is
        // then null, and the checks below only log.
        val uri = data?.targetUri
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            Logger.logVerbose("deeplink回调成功，appLinkData != null，uri = null,uri=${uri} 跳过deeplink","luckyGold_deeplink")
            if (continuation.isActive) {
                continuation.resumeWithException(kotlin.NullPointerException("deeplink回调成功，appLinkData != null，uri = null,uri=${uri} 跳过deeplink"))
                return
            }
        }
        if (uri != null && uri.scheme == "zwhl") {
            Logger.logVerbose("deeplink回调成功，url=${uri}","luckyGold_deeplink")
            if (continuation.isActive)
                continuation.resume(uri)
            return
        }

        // Reached with a non-empty uri of any other scheme, such as https, which is reported as a
        // failure.
        Logger.logDebug("deepLink未匹配到支持的type,url=${uri}","luckyGold_deeplink")
        if (continuation.isActive)
            continuation.resumeWithException(kotlin.NullPointerException("deepLink未匹配到支持的type,url=${uri}"))

    }
}
