/*
 * Fetches the day's lotto result for the user's numbers and reveals it ball by ball.
 * requestLottoResult stores the response in revealInfoLive. startAppendAnim then reads it back,
 * emits one RevealNumber every 800 ms and finally publishes resultIncome. Loading state goes
 * through an EventPublisher exposed as loadingState, and failures go to errorLiveData.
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
import com.solbeza.model.LottoUserResultModel
import com.solbeza.model.NodelInfo
import com.solbeza.model.UploadNumbersReq
import kotlinx.coroutines.delay

class SoltaViaRevealViewModel : BaseViewModel() {
    val revealInfoLive by lazy {
        MutableLiveData<LottoUserResultModel>()
    }

    val ballResultLive by lazy {
        SingleLiveEvent<RevealNumber>()
    }
    val nodeInfoLive by lazy {
        SingleLiveEvent<NodelInfo>()
    }

    /**
     * 清理缓存的数据
     */
    fun clearCache() {
        CacheManager.lottoUserResultCache.clear()
    }

    /**
     * 请求每日的开奖结果
     * @param numbers 选择的号码
     */
    fun requestLottoResult(numbers: List<Int>, today: String) {
        launchWithTryCatch {
            startLoading()
            val def = asyncOnIo {
                    ApiProvider.getAppServiceApi().getLottoResult(
                        UploadNumbersReq(
                            numbers,
                            today
                        )
                    ).executeOrThrowBaseRes()
            }
            try {
                val lottoResultModel = def.await()
                revealInfoLive.value = lottoResultModel
                // Loading stops before the balls animate, and the finally block posts stop again,
                // so a successful run posts stop twice.
                stopLoading()
                // Must follow the assignment above, because startAppendAnim reads
                // revealInfoLive.value with a non-null assertion.
                startAppendAnim(numbers)
            } catch (e: Exception) {
                e.printStackTrace()
                errorLiveData.value = e
            } finally {
                stopLoading()
            }
        }
    }

    private val repository = EventPublisher()
    val loadingState: SingleLiveEvent<SealedState>
        get() = repository.subject

    fun startLoading() {
        repository.postStart()
    }

    fun stopLoading() {
        repository.postStop()
    }

    /**
     * 请求http请求成功后,依次展示开奖球的动画
     */
    suspend fun startAppendAnim(userNum: List<Int>) {
        val data = revealInfoLive.value!!
        val rewardList = data.resultNumber!!
        // An empty selection skips the size check, and then no ball can win because indexOf
        // returns -1.
        if (userNum.isNotEmpty() && rewardList.size != userNum.size)
            throw IllegalStateException("数据异常，用户选择的数字个数与开奖数字个数数量必须一致")
        rewardList.forEachIndexed { index, number ->
            val ballIndex: Int = userNum.indexOf(number)
            // The first five drawn numbers win if they match any of the user's first five picks.
            // For example, a drawn 7 at user index 2 gives RevealNumber(7, true, 2).
            if (index < 5) {
                val isWin = ballIndex in 0..4
                ballResultLive.value = RevealNumber(
                    number, isWin,
                    if (isWin) ballIndex else -1
                )
            } else {
                // Drawn numbers from index 5 on only match the user's sixth pick, reported at
                // index 5.
                val isWin = userNum.getOrNull(5) == number
                ballResultLive.value = RevealNumber(number, isWin, if (isWin) 5 else -1)
            }
            delay(800)
        }
        // Sent only after the last ball's delay.
        nodeInfoLive.value = data.resultIncome
    }
}
