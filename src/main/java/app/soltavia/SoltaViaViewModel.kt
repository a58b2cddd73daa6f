/*
 * Holds the state of a single lucky-ball pick and submits a chosen set of numbers to the server.
 * One LottoBall in LiveData carries the pick, and a number of -1 means nothing is chosen.
 * uploadNumbers runs the request in the background and caches the result. It also passes the time
 * left until the result to the app's secondary service, then shows the result or the error on the
 * main flow. Loading start and stop events reach the UI through `alerts`.
 */
package app.soltavia

import androidx.lifecycle.MutableLiveData
import app.animation.EventPublisher
import app.animation.SealedState
import app.animation.SingleLiveEvent
import app.cache.CacheManager
import app.ext.asyncOnIo
import app.ext.executeOrThrowBaseRes
import app.ext.launchWithTryCatch
import app.network2.ApiProvider
import app.ui.base.BaseViewModel
import com.solbeza.SolbezaApplication
import com.solbeza.model.LottoUserResultModel
import com.solbeza.model.UploadNumbersReq

class SoltaViaViewModel : BaseViewModel() {

    /**
     * Start and stop events posted here are seen by observers through `alerts`.
     */
    private val progress: EventPublisher = EventPublisher()
    val alerts: SingleLiveEvent<SealedState>
        get() = progress.subject

    val resultLiveData: SingleLiveEvent<LottoUserResultModel> by lazy { SingleLiveEvent() }
    val ballLiveData: MutableLiveData<LottoBall> by lazy { MutableLiveData() }
    val numberPool: List<Int> by lazy { (0..59).toList() }
    /**
     * Throws a NullPointerException if no ball has been posted yet.
     */
    val currentNumber: Int get() = ballLiveData.value!!.number

    fun postPlaceholder(isLuck: Boolean) {
        // Number -1 marks the empty state that hasSelectedNumber reports as false.
        ballLiveData.value = LottoBall(-1, isChecked = false, isLuckNumber = true, showing = isLuck)
    }

    fun init() {
        launchWithTryCatch {
            // Removes any cached result from an earlier upload.
            CacheManager.lottoUserResultCache.clear()
        }
    }

    fun hasSelectedNumber() = (ballLiveData.value?.number ?: -1) >= 0

    fun pickRandomNumber() {
        ballLiveData.value = LottoBall(numberPool.random(), isChecked = true, isLuckNumber = true, showing = true)
    }

    fun showLoading() {
        progress.postStart()
    }

    fun hideLoading() {
        progress.postStop()
    }

    /**
     * Tapping with no pick creates a ball. Tapping again resets that ball to -1 and unchecked, so
     * the calls switch between picked and empty.
     */
    fun selectNumber(number: Int, isLuck: Boolean) {
        val ball = ballLiveData.value
        if ((ball?.number ?: -1) < 0) {
            ballLiveData.value = LottoBall(number, isChecked = true, isLuckNumber = true, showing = isLuck)
        } else {
            ball?.let {
                it.showing = isLuck
                it.number = -1
                it.isChecked = false
                // Posts the same object again so observers run after the in-place changes.
                ballLiveData.value = it
            }
        }
    }

    fun uploadNumbers(todayFromHomeData: String, numbers: List<Int>) {
        launchWithTryCatch {
            val bgTask = asyncOnIo {
                val req = UploadNumbersReq(numbers, todayFromHomeData)
                val userResult = ApiProvider.getAppServiceApi().inputLottoNumber(req).executeOrThrowBaseRes()
                CacheManager.lottoUserResultCache.save(userResult)
                // Example: a result timestamp of 1000 and a cached today timestamp of 400 give 600
                // left. If the today cache is empty, this throws inside the task.
                val countDownTime = CacheManager.todayCache.get()!!.timestamp
                val leftTime = userResult.resultTimestamp - countDownTime
                SolbezaApplication.instance.secondaryService.setLottoRemainingTime(leftTime)
                userResult
            }
            // await rethrows any failure from the background block, which sends it to
            // errorLiveData. The finally block then hides loading whether the request succeeded or
            // not.
            try {
                showLoading()
                val userResult = bgTask.await()
                resultLiveData.value = userResult
            } catch (e: Exception) {
                e.printStackTrace()
                errorLiveData.value = e
            } finally {
                hideLoading()
            }
        }
    }

}
