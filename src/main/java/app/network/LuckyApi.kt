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

import m.y.e_2
import m.y.l_2
import m.y.u

import okhttp3.ResponseBody

/**
 * Paths are relative, with no leading slash. Most calls return a BaseRes envelope. getHostHealth
 * and getRawUrl return the ResponseBody as is.
 */
interface LuckyApi {
    @l_2("lucky/user/login")
    fun login(@m.y.a req: LoginReq) : m.b<BaseRes<LoginInfo>>
    @l_2("lucky/user/logout")
    fun logout(@m.y.a req: LoginOutReq) : m.b<BaseRes<NothingDataModel>>

    /**
     * Kotlin evaluates a default argument on every call, so each call gets its own
     * BaseReq(CommonParam()). No instance is shared between calls.
     */
    @l_2("lucky/user/getUserInfo")
    fun getUserInfo(@m.y.a req: BaseReq = BaseReq(CommonParam())) : m.b<BaseRes<LoginInfo>>

    @l_2("lucky/user/editProfile")
    fun editProfile(@m.y.a req: EditProfileReq) : m.b<BaseRes<LoginInfo>>
    /**
     * This call uses the same path as editProfile. Only the request type, BindFriendCodeReq,
     * differs between the two.
     */
    @l_2("lucky/user/editProfile")
    fun bindFriendCode(@m.y.a req: BindFriendCodeReq) : m.b<BaseRes<LoginInfo>>
    @l_2("lucky/user/getLeaderboard")
    fun getLeaderboard(@m.y.a req: LeaderboardReq) : m.b<BaseRes<LeaderboardModel>>
    @l_2("lucky/user/connectFacebook")
    fun connectFacebook(@m.y.a req: LinkFacebookReq) : m.b<BaseRes<LoginInfo>>

    @l_2("lucky/pushToken/bindPushToken")
    fun bindPushToken(@m.y.a req: UploadPushTokenReq) : m.b<BaseRes<NothingDataModel>>

    /**
     * The star projection leaves the payload type open, so callers can read the envelope but get
     * no typed data from it.
     */
    @l_2("lucky/pushToken/trackInstallReferrer")
    fun trackInstallReferrer(@m.y.a req: TrackInstallReferrerReq) : m.b<BaseRes<*>>

    @l_2("lucky/roulette/playRoulette")
    fun playRoulette(@m.y.a req: WheelPlayReq) : m.b<BaseRes<WheelPlayResultInfo>>
    @l_2("lucky/event/uploadEvents")
    fun uploadEvents(@m.y.a req: ReportEventReq) : m.b<BaseRes<NothingDataModel>>
    @l_2("lucky/action/addAction")
    fun addAction(@m.y.a req: UpdateGameValueReq) : m.b<BaseRes<LoginInfo>>

    @l_2("lucky/feedback/inputFeedback")
    fun inputFeedback(@m.y.a req: FeedBackReq) : m.b<BaseRes<NothingDataModel>>
    @l_2("lucky/index/getScratchItemsDownloadUrl")
    fun getScratchItemsDownloadUrl(@m.y.a req: ScratchItemsDownloadUrlReq) :m.b<BaseRes<ScratchItemsDownloadUrlData>>
    @l_2("lucky/redeem/getGiftCardsInfo")
    fun getGiftCardsInfo(@m.y.a req: BaseReq = BaseReq(CommonParam())) : m.b<BaseRes<GiftCardsInfo>>
    @l_2("lucky/redeem/getCashInfo")
    fun getCashInfo(@m.y.a req: BaseReq = BaseReq(CommonParam())) : m.b<BaseRes<GiftCashInfo>>
    @l_2("lucky/redeem/addRedeemRequest")
    fun addRedeemRequest(@m.y.a req: RedeemRequestReq) : m.b<BaseRes<NothingDataModel>>
    @l_2("lucky/user/getLeaderboardRecentWinners")
    fun getLeaderboardRecentWinners(@m.y.a req: BaseReq = BaseReq(CommonParam())) : m.b<BaseRes<RecentWinnersResData>>

    /**
     * The default points at one fixed health URL. Pass another full URL to check a different host.
     * The reply is not parsed as a BaseRes.
     */
    @e_2
    fun getHostHealth(@u url: String = "https://api.service.example/lucky/health"): m.b<ResponseBody>

    /**
     * This call and getLottoResult take the same UploadNumbersReq and return the same model. Only
     * the path differs.
     */
    @l_2("lucky/lotto/inputNumber")
    fun inputLottoNumber(@m.y.a req: UploadNumbersReq) : m.b<BaseRes<LottoUserResultModel>>

    @l_2("lucky/lotto/getResult")
    fun getLottoResult(@m.y.a req: UploadNumbersReq) : m.b<BaseRes<LottoUserResultModel>>

    @l_2("lucky/index/getHomeDate")
    fun getHomeDate(@m.y.a req: HomeDateReq) : m.b<BaseRes<HomeDateModel>>

    /**
     * The result type comes from com.solbeza.dao, while every other result type here comes from
     * com.solbeza.model.
     */
    @l_2("lucky/index/getHomeDateTime")
    fun getHomeDateTime(@m.y.a req: BaseReq = BaseReq(CommonParam())) : m.b<BaseRes<TodayModel>>

    /**
     * Requests the full URL passed by the caller.
     */
    @e_2
    fun getRawUrl(@u url: String): m.b<ResponseBody>
}
