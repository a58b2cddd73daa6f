/*
 * Assembles the free-token list from the cached ads config, app config and login info. An
 * offerwall row comes first, but only when the ads config lists at least one offerwall and the
 * config has a non-blank offerwall title. The invite-friends and lucky-code rows always follow, so
 * the list has two or three entries.
 */
package app.brinefen

import androidx.core.content.ContextCompat
import app.cache.CacheManager
import com.solbeza.SolbezaApplication
import scratch.lotto.raffle.luckygold.R

object FreeTokenItemsProvider {

    /**
     * 构建免费币列表数据
     */
    fun buildFreeTokenItems(): List<BrineFenItemModel> {
        val freeTokenItems = mutableListOf<BrineFenItemModel>()
        val adsConfigs = CacheManager.adsConfigCache.get()
        val offerWalls = adsConfigs?.offerWall
        if (!offerWalls.isNullOrEmpty()) {
            val config = CacheManager.confCache.get()
            val offerWallTitle = config?.offerWallTitle
            if (!offerWallTitle.isNullOrBlank()) {
                // The offerwall row's flag carries offerWallMessage, defaulting to an empty
                // string, while the other two rows pass null.
                freeTokenItems.add(BrineFenItemModel(
                    NoOpItemAnimator.instance,
                    ContextCompat.getDrawable(
                        SolbezaApplication.getInstance(),
                        R.drawable.icon_offer_wall
                    )!!,
                    config?.offerWallTitle ?: "",
                    config?.offerWallSubTitle ?: "",
                    config?.offerWallMessage ?: ""))
            }
        }
        // Read again because the earlier read exists only inside the offerwall branch; a missing
        // config leaves the invite subtitle empty.
        val config = CacheManager.confCache.get()
        val msg = config?.inviteFriendsRewardMessage ?: ""
        freeTokenItems.add(BrineFenItemModel(
            BonusOpenState,
            ContextCompat.getDrawable(
                SolbezaApplication.getInstance(),
                R.drawable.icon_invite_friend
            )!!,
            SolbezaApplication.getInstance().getString(R.string.invite_friends),
            msg,
            null))

        val loginInfo = CacheManager.loginInfoCache.get()
        // Without cached login info, the lucky code is formatted into the subtitle as an empty
        // string.
        val luckyCode = loginInfo?.luckyCode ?: ""
        freeTokenItems.add(BrineFenItemModel(
            BonusClosedState,
            ContextCompat.getDrawable(
                SolbezaApplication.getInstance(),
                R.drawable.icon_lucky_code
            )!!,
            SolbezaApplication.getInstance().getString(R.string.your_lucky_code),
            SolbezaApplication.getInstance().getString(R.string.friend_joins_des_txt, luckyCode),
            null))
        return freeTokenItems
    }
}
