/*
 * Fetches home data on the IO side as a launch action, then publishes the model along with
 * progress 100. Server codes 5001 and 5004 post a retry with that code and the server message, and
 * 5004 first saves the conf found in the error body. Any other failure is posted as an exception
 * event, followed by a retry with code -1.
 */
package app.launch

import androidx.lifecycle.MutableLiveData
import app.animation.OnceValue
import app.animation.SingleLiveEvent
import app.cache.CacheManager
import app.error.ServerException
import app.ext.asyncOnIo
import app.ext.launchWithTryCatch
import app.util.ShareManager
import com.solbeza.base.RetryInfo
import com.solbeza.model.HomeDateModel

class RequestHomeDataLaunchActionViewModel constructor(
    val preExpectationLive: SingleLiveEvent<Exception>,
    val preRetryCodeLive: MutableLiveData<OnceValue<RetryInfo>>,
    val homeDateModelLive: MutableLiveData<HomeDateModel>,
    val progressLive: MutableLiveData<Int>

) : LaunchAction(null) {
    override fun execute() {
        launchWithTryCatch {
            val def = asyncOnIo {
                LoginViewModel.requestHomeData().also {
                    try {
                        // A failure here, including a missing userBaseInfo, is caught locally and
                        // does not fail the home-data request.
                        ShareManager.loadShareImage(it.userBaseInfo!!)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }
            try {
                val homeDateModel = def.await()
                homeDateModelLive.value = homeDateModel
                progressLive.value = 100
            }catch (e:Exception){
                e.printStackTrace()
                if (e is ServerException && (e.code == 5001 || e.code == 5004)){
                    if(e.code == 5004){
                        val conf = e.response?.data
                        // If the error body is not a HomeDateModel, null is saved as the conf.
                        CacheManager.UserSession.confCache.save((conf as? HomeDateModel)?.conf)
                    }
                    preRetryCodeLive.value = OnceValue(RetryInfo(e.code, e.errorMsg))
                }else{
                    preExpectationLive.value = e

                    preRetryCodeLive.value =
                        OnceValue(RetryInfo(-1))
                }
            }
        }
    }
}
