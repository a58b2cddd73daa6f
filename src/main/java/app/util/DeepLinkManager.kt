/*
 * Fetches the deferred app link and reports where the install came from. uploadDeepLink runs on a
 * work thread and suspends in getDeepLinkData until DeepLinkCallback resumes. It then derives the
 * referrer with getInstallSource and sends it together with the device id. Any exception,
 * including the callback's failure for a missing or non-zwhl link, is only printed, so nothing is
 * sent in that case.
 */
package app.util

import android.net.Uri
import app.animation.DeviceUtil
import app.animation.WorkThreadUtils
import app.ext.executeOrNull
import app.log.Logger
import app.network2.ApiProvider
import com.solbeza.SolbezaApplication
import com.solbeza.broadcast.TrackInstallReferrerReq
import com.facebook.applinks.AppLinkData
import kotlinx.coroutines.suspendCancellableCoroutine

object DeepLinkManager {

    /**
     * Fetches the deferred app link and returns its target uri.
     */
    suspend fun getDeepLinkData(): Uri {
        Logger.logVerbose("开始请求deeplink数据","luckyGold_deeplink")
        // A failure from the callback is thrown from here to the caller.
        val uri = suspendCancellableCoroutine<Uri> { continuation ->
            AppLinkData.fetchDeferredAppLinkData(SolbezaApplication.instance, DeepLinkCallback(continuation))

        }
        return uri
    }

    /**
     * Returns the "install_source" query parameter, or the whole uri when it is missing or blank.
     */
    fun getInstallSource(deepLinkUri: Uri): String {
        return deepLinkUri.getQueryParameter("install_source").takeUnless { it.isNullOrBlank() }
            ?: deepLinkUri.toString()
    }

    fun uploadDeepLink() {
        WorkThreadUtils.runOnWorkThreadLockWithSuspend {
            try {
                val deepLinkUri = getDeepLinkData()
                val installSource = getInstallSource(deepLinkUri)
                val req = TrackInstallReferrerReq(deviceId = DeviceUtil.getUniqueId(SolbezaApplication.instance),
                        referrer = installSource)
                // The response is not read; only sending the request matters here.
                ApiProvider.getAppServiceApi().trackInstallReferrer(req).executeOrNull()
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
    }

}
