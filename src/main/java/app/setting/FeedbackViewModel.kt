/*
 * Sends a feedback text to the app service API on an IO coroutine and reports the outcome to the
 * screen through LiveData. submitFeedback raises the loading event, waits for the request and
 * posts the response wrapped in OnceValue to resultLiveData. On failure it posts the exception to
 * errorLiveData instead, and it lowers the loading event after either outcome.
 */
package app.setting

import androidx.lifecycle.MutableLiveData
import app.animation.EventPublisher
import app.animation.OnceValue
import app.animation.SealedState
import app.animation.SingleLiveEvent
import app.ext.asyncOnIo
import app.ext.executeOrThrow
import app.ext.launchWithTryCatch
import app.network2.ApiProvider
import app.ui.base.BaseViewModel
import com.solbeza.model.BaseRes
import com.solbeza.model.FeedBackReq
import com.solbeza.model.NothingDataModel

class FeedbackViewModel : BaseViewModel() {

    private val loadingState = EventPublisher()

    /**
     * Lazily created, so the LiveData is built the first time a caller reads it or a submission
     * completes.
     */
    val resultLiveData by lazy { MutableLiveData<OnceValue<BaseRes<NothingDataModel>>>() }

    fun submitFeedback(feedbackTxt: String) {
        launchWithTryCatch {
            try {
                showLoading()

                val deferred = asyncOnIo {
                    ApiProvider.getAppServiceApi().inputFeedback(
                        FeedBackReq(feedbackTxt)
                    ).executeOrThrow()
                }

                // Awaiting inside the try sends request or executeOrThrow failures to the catch
                // below, where they reach errorLiveData.
                val res = deferred.await()
                resultLiveData.value = OnceValue(res)
            } catch (cause: Exception) {
                cause.printStackTrace()
                errorLiveData.value = cause
            } finally {
                // Runs after both success and failure, so the loading indicator raised above is
                // stopped either way.
                hideLoading()
            }
        }
    }

    fun getLoadingState(): SingleLiveEvent<SealedState> {
        return loadingState.subject
    }

    fun showLoading() {
        loadingState.postStart()
    }

    fun hideLoading() {
        loadingState.postStop()
    }

}
