/*
 * Turns the home-screen payload, filled by Gson through the SerializedName keys, into an ordered
 * list of game cards. buildGameItems wraps each scratch card, an optional login card, the
 * countdown, lotto and wheel cards and an optional offer-wall card around one shared AbsGameItem,
 * then sorts them by count. The companion's rules combine the cached lotto result with the passed
 * LottoUserResultModel to set the lotto card's flags.
 */
package com.solbeza.model

import android.os.Parcelable
import analytics.report.EventReporter
import app.cache.CacheManager
import app.brinefen.CountSource
import com.solbeza.event.ReportEvent
import com.solbeza.main.AbsGameItem
import com.solbeza.main.GameItemAdOfferWallModel
import com.solbeza.main.GameItemCountdownTimeModel
import com.solbeza.main.GameItemLoginByFacebookModel
import com.solbeza.main.GameItemScratcheModel
import com.solbeza.main.GameItemWheelModel
import com.solbeza.main.GameItemlottoModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import scratch.lotto.raffle.luckygold.R

@Parcelize
data class HomeDateModel(
        @Expose @SerializedName("ads") var adsConfig: AdsConfigModel? = null
        , @Expose @SerializedName("conf") var conf: ConfModel? = null
        , @Expose @SerializedName("specialRewards") var specialRewards: NodelInfo? = null
        , @Expose @SerializedName("inputLuckyCodeReward") var inputLuckyCodeReward: NodelInfo? = null
        , @Expose @SerializedName("invitedUserRewards") var invitedUserRewards: List<InvitedUserReward>? = null
        , @Expose @SerializedName("checkInRewardRules") var checkInRewardRules: List<NodelInfo>? = null
        , @Expose @SerializedName("lottoBaseInfo") var lottoBaseInfo: LottoBaseInfo? = null
        , @Expose @SerializedName("rouletteInfo") var rouletteInfo: WheelInfo? = null
        , @Expose @SerializedName("scratches") var scratches: List<ScratcheModel>? = null
        , @Expose @SerializedName("timestamp") var timestamp: Long = 0
        , @Expose @SerializedName("today") var today: String = ""
        , @Expose @SerializedName("todayLeftTime") var todayLeftTime: Long = 0

        , @Expose @SerializedName("userBaseInfo") var userBaseInfo: LoginInfo? = null
        , @Expose @SerializedName("lottoUserResult") var lottoUserResult: LottoUserResultModel? = null
        , @Expose @SerializedName("connectFacebookCard") var connectFacebookCard: ConnectFacebookCard? = null
) : Parcelable {

    /**
     * lottoBaseInfo, its measures and rouletteInfo must be non-null or the !! casts throw
     * NullPointerException; every other section may be null or empty and is then skipped.
     */
    fun buildGameItems(): MutableList<CountSource> {
        val result = mutableListOf<CountSource>()
        // Every card gets this same instance, so all of them see one timestamp and today.
        var baseItem = AbsGameItem(timestamp, today)

        scratches?.map {
            GameItemScratcheModel(it, baseItem)
        }?.apply {
            if (this.isNotEmpty())
                result.addAll(this)
        }
        val loginCard = connectFacebookCard
        loginCard?.let {
            // Insert at the card's own position when the list is long enough, otherwise append
            if (result.size > it.position) {
                // With two scratch cards and position 3 the size check fails, so the card is
                // appended at index 2 instead.
                result.add(it.position, GameItemLoginByFacebookModel(baseItem, it))
            } else {
                result.add(GameItemLoginByFacebookModel(baseItem, it))
            }
        }
        result.add(GameItemCountdownTimeModel(baseItem))
        // The last two lotto flags never both hold: this one needs resultNumber empty,
        // hasInvitedUsers needs it non-empty.
        val showAdOfferWall = HomeDateRules.shouldShowOfferWall(lottoUserResult)
        val lottoDate = GameItemlottoModel(baseItem, !showAdOfferWall, HomeDateRules.hasInvitedUsers(lottoUserResult), showAdOfferWall, lottoBaseInfo!!.measures!!, today, lottoBaseInfo!!)
        result.add(lottoDate)
        result.add(GameItemWheelModel(baseItem, rouletteInfo!!))

        conf?.offerWallHomePageStatusFixDb?.let {
            // Null or 0 adds nothing; 2 picks the double image and any other value the normal one,
            // so 5 reports name "5" with img_offerwall_page_normal. The event is reported on each
            // call that adds the card.
            if (it != 0) {
                EventReporter.report(ReportEvent(eventType = "offer_wall_show_home_page", name = it.toString()))
                val res = if (it == 2) R.drawable.img_offerwall_page_double else R.drawable.img_offerwall_page_normal
                result.add(GameItemAdOfferWallModel(it, res))
            }
        }
        // The sort is stable, so cards with equal count keep the insertion order built above, the
        // only place the login card's position still counts.
        if (result.size > 1) {
            result.sortWith(ItemOrderComparator())
        }
        return result
    }

    companion object HomeDateRules {

        // True when the user has picked numbers but no result numbers are available yet
        fun shouldShowOfferWall(lottoUserResultModel: LottoUserResultModel?): Boolean {
            // Without a cached lotto result this is false whatever the model holds.
            if (hasNoUserInfo()) {
                return false
            }
            val hasNumber = !lottoUserResultModel?.numbers.isNullOrEmpty()
            val hasResultNumber = !lottoUserResultModel?.resultNumber.isNullOrEmpty()
            return hasNumber && !hasResultNumber
        }

        fun hasInvitedUsers(lottoUserResultModel: LottoUserResultModel?): Boolean =
                !lottoUserResultModel?.resultNumber.isNullOrEmpty()

        /**
         * Reads only the lotto result cache, so the rules built on it change as that cache is
         * filled or cleared.
         */
        fun hasNoUserInfo(): Boolean = CacheManager.lottoUserResultCache.findFirst() == null

        // The lotto's three states, which decide the screen the lotto opens: numbers picked and
        // waiting for the draw, the draw in, or open for today's pick (nothing picked).
        val rules get() = HomeDateRules
        /**
         * Each alias below forwards unchanged to one of the three rules above.
         */
        fun isWaitingReveal(model: LottoUserResultModel?) = shouldShowOfferWall(model)
        fun isRevealReady(model: LottoUserResultModel?) = hasInvitedUsers(model)
        fun canStartLotto() = hasNoUserInfo()
        fun isWaitingForDraw(model: LottoUserResultModel?) = isWaitingReveal(model)
        fun isReadyToReveal(model: LottoUserResultModel?) = isRevealReady(model)
        fun isLottoOpen() = canStartLotto()
        fun hasLottoPlays() = canStartLotto()

    }

    /**
     * Orders ascending by count through compareValues, so lower counts come first.
     */
    class ItemOrderComparator<T : CountSource> : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            return compareValues(lhs.count, rhs.count)
        }
    }

}
