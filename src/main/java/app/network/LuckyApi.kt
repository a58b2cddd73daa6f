/*
 * Declares the Retrofit endpoints for the lucky backend: account, push token, install referrer,
 * roulette, events, feedback, redeem, leaderboard, lotto and home data. Most methods POST a
 * request body to a path relative to the Retrofit base URL and decode a BaseRes envelope around a
 * typed payload. The two GET methods take a full URL and return the raw ResponseBody. Each method
 * only builds a Call, and nothing is sent until the caller executes or enqueues it. A Retrofit
 * Call runs once, so sending a request again needs a new call or a clone.
 */
package app.network

import com.solbeza.broadcast.TrackInstallReferrerReq
import com.solbeza.dao.TodayModel
import com.solbeza.model.BaseReq
import com.solbeza.model.BaseRes
import com.solbeza.model.BindFriendCodeReq
import com.solbeza.model.CommonParam
import com.solbeza.model.EditProfileReq
import com.solbeza.model.FeedBackReq
import com.solbeza.model.GiftCardsInfo
import com.solbeza.model.GiftCashInfo
import com.solbeza.model.HomeDateModel
import com.solbeza.model.HomeDateReq
import com.solbeza.model.LeaderboardModel
import com.solbeza.model.LeaderboardReq
import com.solbeza.model.LinkFacebookReq
import com.solbeza.model.LoginInfo
import com.solbeza.model.LoginOutReq
import com.solbeza.model.LoginReq
import com.solbeza.model.LottoUserResultModel
import com.solbeza.model.NothingDataModel
import com.solbeza.model.RecentWinnersResData
import com.solbeza.model.RedeemRequestReq
import com.solbeza.model.ReportEventReq
import com.solbeza.model.ScratchItemsDownloadUrlData
import com.solbeza.model.ScratchItemsDownloadUrlReq
import com.solbeza.model.UpdateGameValueReq
import com.solbeza.model.UploadNumbersReq
import com.solbeza.model.UploadPushTokenReq
import com.solbeza.model.WheelPlayReq
import com.solbeza.model.WheelPlayResultInfo

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

import okhttp3.ResponseBody

interface LuckyApi {
    /**
     * Decodes a LoginInfo payload, the same type that getUserInfo, editProfile, bindFriendCode,
     * connectFacebook and addAction return.
     */
    @POST("lucky/user/login")
    fun login(@Body req: LoginReq) : Call<BaseRes<LoginInfo>>
    /**
     * The payload type is NothingDataModel, so callers read only the envelope.
     */
    @POST("lucky/user/logout")
    fun logout(@Body req: LoginOutReq) : Call<BaseRes<NothingDataModel>>

    /**
     * Called with no argument, Kotlin builds a new BaseReq around a new CommonParam on each call.
     * getGiftCardsInfo, getCashInfo, getLeaderboardRecentWinners and getHomeDateTime fill in their
     * bodies the same way.
     */
    @POST("lucky/user/getUserInfo")
    fun getUserInfo(@Body req: BaseReq = BaseReq(CommonParam())) : Call<BaseRes<LoginInfo>>

    @POST("lucky/user/editProfile")
    fun editProfile(@Body req: EditProfileReq) : Call<BaseRes<LoginInfo>>
    /**
     * Posts to the same path as editProfile, but with a BindFriendCodeReq body, and decodes a
     * LoginInfo.
     */
    @POST("lucky/user/editProfile")
    fun bindFriendCode(@Body req: BindFriendCodeReq) : Call<BaseRes<LoginInfo>>
    @POST("lucky/user/getLeaderboard")
    fun getLeaderboard(@Body req: LeaderboardReq) : Call<BaseRes<LeaderboardModel>>
    /**
     * Sends a LinkFacebookReq and decodes the LoginInfo that comes back.
     */
    @POST("lucky/user/connectFacebook")
    fun connectFacebook(@Body req: LinkFacebookReq) : Call<BaseRes<LoginInfo>>

    @POST("lucky/pushToken/bindPushToken")
    fun bindPushToken(@Body req: UploadPushTokenReq) : Call<BaseRes<NothingDataModel>>

    /**
     * Callers read the envelope only; Retrofit takes no star projection, so the data is NothingDataModel.
     */
    @POST("lucky/pushToken/trackInstallReferrer")
    fun trackInstallReferrer(@Body req: TrackInstallReferrerReq) : Call<BaseRes<NothingDataModel>>

    /**
     * Decodes the spin outcome as WheelPlayResultInfo from the server reply.
     */
    @POST("lucky/roulette/playRoulette")
    fun playRoulette(@Body req: WheelPlayReq) : Call<BaseRes<WheelPlayResultInfo>>
    @POST("lucky/event/uploadEvents")
    fun uploadEvents(@Body req: ReportEventReq) : Call<BaseRes<NothingDataModel>>
    /**
     * Sends an UpdateGameValueReq and decodes a LoginInfo, so a caller can refresh user state from
     * the reply.
     */
    @POST("lucky/action/addAction")
    fun addAction(@Body req: UpdateGameValueReq) : Call<BaseRes<LoginInfo>>

    @POST("lucky/feedback/inputFeedback")
    fun inputFeedback(@Body req: FeedBackReq) : Call<BaseRes<NothingDataModel>>
    @POST("lucky/index/getScratchItemsDownloadUrl")
    fun getScratchItemsDownloadUrl(@Body req: ScratchItemsDownloadUrlReq) :Call<BaseRes<ScratchItemsDownloadUrlData>>
    @POST("lucky/redeem/getGiftCardsInfo")
    fun getGiftCardsInfo(@Body req: BaseReq = BaseReq(CommonParam())) : Call<BaseRes<GiftCardsInfo>>
    @POST("lucky/redeem/getCashInfo")
    fun getCashInfo(@Body req: BaseReq = BaseReq(CommonParam())) : Call<BaseRes<GiftCashInfo>>
    /**
     * The payload is NothingDataModel, so callers read only the envelope.
     */
    @POST("lucky/redeem/addRedeemRequest")
    fun addRedeemRequest(@Body req: RedeemRequestReq) : Call<BaseRes<NothingDataModel>>
    @POST("lucky/user/getLeaderboardRecentWinners")
    fun getLeaderboardRecentWinners(@Body req: BaseReq = BaseReq(CommonParam())) : Call<BaseRes<RecentWinnersResData>>

    /**
     * The default is the health path on the host in preferences. Pass another full URL to check a different host.
     * The reply is not parsed as a BaseRes.
     */
    @GET
    fun getHostHealth(@Url url: String = app.network2.ServerUrlProvider.serverUrl + "lucky/health"): Call<ResponseBody>

    /**
     * inputLottoNumber and getLottoResult send the same UploadNumbersReq type to different paths,
     * and both decode a LottoUserResultModel.
     */
    @POST("lucky/lotto/inputNumber")
    fun inputLottoNumber(@Body req: UploadNumbersReq) : Call<BaseRes<LottoUserResultModel>>

    @POST("lucky/lotto/getResult")
    fun getLottoResult(@Body req: UploadNumbersReq) : Call<BaseRes<LottoUserResultModel>>

    /**
     * Needs an explicit HomeDateReq, while getHomeDateTime falls back to a bare BaseReq.
     */
    @POST("lucky/index/getHomeDate")
    fun getHomeDate(@Body req: HomeDateReq) : Call<BaseRes<HomeDateModel>>

    /**
     * The result type comes from com.solbeza.dao, while every other result type here comes from
     * com.solbeza.model.
     */
    @POST("lucky/index/getHomeDateTime")
    fun getHomeDateTime(@Body req: BaseReq = BaseReq(CommonParam())) : Call<BaseRes<TodayModel>>

    /**
     * Requests the full URL passed by the caller.
     */
    @GET
    fun getRawUrl(@Url url: String): Call<ResponseBody>
}
