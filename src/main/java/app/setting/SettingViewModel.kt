/*
 * Supplies the settings screen with the cached user's luckyCode and runs logout. startLogOut
 * publishes a start event and calls logout on IO. It resets application data only when the
 * response reports success, then publishes that success flag through logOutResultData. Failures go
 * to errorLiveData, and a stop event is always published.
 */
package app.setting

import androidx.lifecycle.MutableLiveData
import app.animation.EventPublisher
import app.animation.SealedState
import app.animation.SingleLiveEvent
import app.ext.asyncOnIo
import app.ext.executeOrThrow
import app.ext.launchWithTryCatch
import app.network2.ApiProvider
import app.ui.base.BaseViewModel
import com.solbeza.SolbezaApplication
import com.solbeza.model.LoginInfo
import com.solbeza.model.LoginOutReq
import app.cache.CacheManager

class SettingViewModel: BaseViewModel() {
    private val requestLifecycle = EventPublisher()
    /**
     * Created only on first access, through logOutResultData or a completed startLogOut.
     */
    private val logOutResult: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    /**
     * Read from the cache again on every access. Without cached login info, the name stays at its
     * initial value.
     */
    val userName: String get() {
        var name = ""
        val loginInfo: LoginInfo? = CacheManager.loginInfoCache.getCached()
        if (loginInfo != null) {
            name = loginInfo.luckyCode
        }
        return name
    }

    val logOutLoadState: SingleLiveEvent<SealedState> get() {
        return requestLifecycle.subject
    }

    val logOutResultData: MutableLiveData<Boolean> get() {
        return logOutResult
    }

    fun startLoading() {
        requestLifecycle.postStart()
    }

    fun stopLoading() {
        requestLifecycle.postStop()
    }

    fun startLogOut() {
        launchWithTryCatch {
            try {
                startLoading()
                val deferred = asyncOnIo {
                    val baseRes = ApiProvider.getAppServiceApi().logout(LoginOutReq()).executeOrThrow()
                    if(baseRes.isSuccess){
                        // The reset runs inside the IO block before the result is returned, so
                        // observers of logOutResultData see success only after it has finished.
                        SolbezaApplication.getInstance().resetAppData()
                    }
                    baseRes
                }
                val baseRes = deferred.await()
                // Set to false when the server reports failure. It is never set when an exception
                // is thrown, since control jumps to the catch block.
                logOutResult.setValue(baseRes.isSuccess)
            } catch (e: Exception) {
                e.printStackTrace()
                errorLiveData.value = e
            } finally {
                stopLoading()
            }
        }
    }
}
