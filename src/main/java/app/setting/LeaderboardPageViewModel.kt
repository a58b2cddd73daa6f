/*
 * Fetches the leaderboard for the cached day and publishes it, together with the current user's
 * own rank, for the leaderboard screen. requestLeaderList clears the fragment's reload flag and
 * reads TodayModel from cache on an IO coroutine. It then calls getLeaderboard and tags each entry
 * with its list position. Back in the launching scope it posts the board and builds the user's own
 * UserRank from cached LoginInfo. Failures go to errorLiveData, and loading start and stop events
 * wrap the whole request.
 */
package app.setting

import androidx.lifecycle.MutableLiveData
import app.animation.EventPublisher
import app.animation.SealedState
import app.animation.SingleLiveEvent
import app.cache.CacheManager
import app.error.ForcedExitException
import app.ext.asyncOnIo
import app.ext.executeOrThrowBaseRes
import app.ext.launchWithTryCatch
import app.network2.ApiProvider
import app.leaderboard.TodayLeaderboardFragment
import app.ui.base.BaseViewModel
import com.solbeza.dao.TodayModel
import com.solbeza.model.LeaderboardModel
import com.solbeza.model.LeaderboardReq
import com.solbeza.model.LoginInfo
import com.solbeza.model.UserRank

class LeaderboardPageViewModel : BaseViewModel() {

    private val loadingState = EventPublisher()

    private val userRankLiveData = MutableLiveData<UserRank>()

    private val leaderboardLiveData = MutableLiveData<LeaderboardModel>()

    fun requestLeaderList() {
        // Cleared before the request starts, so the flag is already false even if the request
        // later fails.
        TodayLeaderboardFragment.setNeedsReload(false)

        launchWithTryCatch {
            showLoading()

            val deferred = asyncOnIo {
                val todayDao =
                    (CacheManager.todayCache.get() as TodayModel?)

                // With no cached TodayModel, an empty day string is sent in the request.
                val assignedDay = todayDao?.today ?: ""

                val call =
                    ApiProvider.getAppServiceApi().getLeaderboard(
                        LeaderboardReq(assignedDay)
                    )

                (call.executeOrThrowBaseRes() as LeaderboardModel).also { leaderboard ->
                    leaderboard.userRankList?.forEachIndexed { index, userRank ->
                        userRank.index = index
                        // Each listed entry gets its 0-based position in index and isItem set to
                        // true.
                        userRank.isItem = true
                    }
                }
            }

            try {
                // Awaiting here moves request and cast failures from the IO block into the catch
                // below.
                val leaderboard = deferred.await()
                leaderboardLiveData.value = leaderboard

                (CacheManager.loginInfoCache.get() as LoginInfo?)?.run {
                    // Example: selfRank 5 gives 4, selfRank 1 gives 0, and selfRank 0 (unranked)
                    // gives -1, shown without a rank.
                    userRankLiveData.value = UserRank(
                        avatar ?: "",
                        name,
                        leaderboard.selfToken,
                        (leaderboard.selfRank - 1).let { if (it < 0) -1 else it },
                        false
                    )
                } ?: run {
                    // Without cached login info no own rank is posted and ForcedExitException is
                    // reported, even though the leaderboard was already published above.
                    errorLiveData.value = ForcedExitException()
                }
            } catch (cause: Exception) {
                cause.printStackTrace()
                errorLiveData.value = cause
            } finally {
                // Runs after every outcome, so the loading started before the request is stopped.
                hideLoading()
            }
        }
    }

    fun getLeaderboardLiveData(): MutableLiveData<LeaderboardModel> {
        return leaderboardLiveData
    }

    fun getLoadingState(): SingleLiveEvent<SealedState> {
        return loadingState.subject
    }

    fun getUserRankLiveData(): MutableLiveData<UserRank> {
        return userRankLiveData
    }

    fun showLoading() {
        loadingState.postStart()
    }

    fun hideLoading() {
        loadingState.postStop()
    }

}
