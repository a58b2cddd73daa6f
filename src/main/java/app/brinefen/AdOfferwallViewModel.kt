/*
 * Checks whether an offerwall session raised the user's token balance, and reports any gain to the
 * UI. onOfferWallAdResult wraps the work in progressHelper start and stop posts. It fetches the
 * user info on the IO dispatcher and compares it with the cached login token. A positive
 * difference goes out through gameValueLiveData, and any exception goes out through errorLiveData.
 */
package app.brinefen

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import analytics.report.EventReporter
import app.animation.EventPublisher
import app.animation.OnceValue
import app.animation.SealedState
import app.animation.SingleLiveEvent
import app.cache.CacheManager
import app.ext.asyncOnIo
import app.ext.executeOrThrowBaseRes
import app.ext.launchWithTryCatch
import app.network2.ApiProvider
import app.ui.base.BaseViewModel
import com.solbeza.model.NodelInfo
import com.solbeza.model.UpdateGameValueInfo

class AdOfferwallViewModel : BaseViewModel() {

    val progressHelper = EventPublisher()

    fun observeProgress(): SingleLiveEvent<SealedState> {
        return progressHelper.subject
    }

    fun showLoading() {
        progressHelper.postStart()
    }

    fun hideLoading() {
        progressHelper.postStop()
    }


    @SuppressLint("WrongConstant")
    fun onOfferWallAdResult() {
        launchWithTryCatch {
            showLoading()

            val result = asyncOnIo {

                //获取个人信息
                val userInfo = ApiProvider.getAppServiceApi().getUserInfo()
                    .executeOrThrowBaseRes()

                val localToken =
                    CacheManager.loginInfoCache.get()?.token ?: 0L

                // Missing cached login info counts as 0. With a server token of 150 and a cached
                // 100 the delta is 50; with nothing cached it is the full 150.
                return@asyncOnIo userInfo.token - localToken
            }

            try {
                val dToken = result.await()
                // A zero or negative difference posts nothing and reports no bonus event.
                if (dToken > 0) {
                    EventReporter.reportByName("get_offer_wall_bonus")
                    gameValueLiveData.postValue(
                        OnceValue(
                            UpdateGameValueInfo(
                                "", NodelInfo(), NodelInfo(unit = "token", number = dToken), 0, "", System.currentTimeMillis(), "", false
                            )
                        )
                    )
                }

            } catch (e: Exception) {
                e.printStackTrace()
                errorLiveData.postValue(e)
            } finally {
                // Runs on success, failure and no gain alike, so the start posted above is always
                // matched by a stop.
                hideLoading()
            }
        }
    }

    val gameValueLiveData: MutableLiveData<OnceValue<UpdateGameValueInfo>> by lazy { MutableLiveData() }

}

typealias OfferwallViewModel = AdOfferwallViewModel
