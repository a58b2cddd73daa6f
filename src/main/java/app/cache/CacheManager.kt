/*
 * Gives app-wide access to one Repository per cached model type, each backed by its own box in the
 * shared ObjectBox store. Each repository is built on first access, so
 * AppBoxStoreHolder.appBoxStore must be assigned before any cache is read. Every cache except
 * loginInfoCache is a BoxRepository, which keeps a single row per type. clearAll empties most, but
 * not all, of these caches.
 */
package app.cache

import com.solbeza.dao.SpecialRewardsModelAboutLastday
import com.solbeza.dao.SpecialRewardsModelFromHomeData
import com.solbeza.dao.TodayModel
import com.solbeza.model.AdsConfigModel
import com.solbeza.model.CheckInAlreadyModel
import com.solbeza.model.CheckInDbModel
import com.solbeza.model.ConfModel
import com.solbeza.model.GamePlayCountModel
import com.solbeza.model.LoginInfo
import com.solbeza.model.LottoBaseInfo
import com.solbeza.model.LottoUserResultModel
import com.solbeza.model.NodelInfo
import com.solbeza.model.WelcomeBackModel
import com.solbeza.model.WheelInfo

object CacheManager {
    // Callers reach the caches as CacheManager.UserSession.xCache.
    val UserSession get() = this

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first reads still build only one
     * repository and open the box once.
     */
    val gamePlayCountCache: Repository<GamePlayCountModel> by lazy {
        BoxRepository(
            AppBoxStoreHolder.appBoxStore.boxFor(GamePlayCountModel::class.java)
        )
    }

    /**
     * LoginInfo is the one type saved through LoginInfoRepository, so its saves can keep the
     * stored access token and flag the leaderboard for reload.
     */
    val loginInfoCache: Repository<LoginInfo> by lazy {
        LoginInfoRepository(
            AppBoxStoreHolder.appBoxStore.boxFor(LoginInfo::class.java)
        )
    }

    val lottoUserResultCache: Repository<LottoUserResultModel> by lazy {
        BoxRepository(
            AppBoxStoreHolder.appBoxStore.boxFor(LottoUserResultModel::class.java)
        )
    }

    val lottoBaseCache: Repository<LottoBaseInfo> by lazy {
        BoxRepository(
            AppBoxStoreHolder.appBoxStore.boxFor(LottoBaseInfo::class.java)
        )
    }

    val wheelInfoCache: Repository<WheelInfo> by lazy {
        BoxRepository(
            AppBoxStoreHolder.appBoxStore.boxFor(WheelInfo::class.java)
        )
    }

    val checkInDbCache: Repository<CheckInDbModel> by lazy {
        BoxRepository(
            AppBoxStoreHolder.appBoxStore.boxFor(CheckInDbModel::class.java)
        )
    }

    val checkInAlreadyCache: Repository<CheckInAlreadyModel> by lazy {
        BoxRepository(
            AppBoxStoreHolder.appBoxStore.boxFor(CheckInAlreadyModel::class.java)
        )
    }

    val welcomeBackCache: Repository<WelcomeBackModel> by lazy {
        BoxRepository(
            AppBoxStoreHolder.appBoxStore.boxFor(WelcomeBackModel::class.java)
        )
    }

    val adsConfigCache: Repository<AdsConfigModel> by lazy {
        BoxRepository(
            AppBoxStoreHolder.appBoxStore.boxFor(AdsConfigModel::class.java)
        )
    }


    val confCache: Repository<ConfModel> by lazy {
        BoxRepository(
            AppBoxStoreHolder.appBoxStore.boxFor(ConfModel::class.java)
        )
    }


    val specialRewardsFromHomeCache: Repository<SpecialRewardsModelFromHomeData> by lazy {
        BoxRepository(
            AppBoxStoreHolder.appBoxStore.boxFor(SpecialRewardsModelFromHomeData::class.java)
        )
    }
    val specialRewardsAboutLastdayCache: Repository<SpecialRewardsModelAboutLastday> by lazy {
        BoxRepository(
            AppBoxStoreHolder.appBoxStore.boxFor(SpecialRewardsModelAboutLastday::class.java)
        )
    }
    val nodelInfoCache: Repository<NodelInfo> by lazy {
        BoxRepository(
            AppBoxStoreHolder.appBoxStore.boxFor(NodelInfo::class.java)
        )
    }

    val todayCache: Repository<TodayModel> by lazy {
        BoxRepository(
            AppBoxStoreHolder.appBoxStore.boxFor(TodayModel::class.java)
        )
    }

    /**
     * Each cache is emptied by its own removeAll, not in one shared transaction. adsConfigCache,
     * confCache, nodelInfoCache and todayCache are left untouched, so their rows survive this
     * call. Calling this also builds any listed repository that was not yet created.
     */
    fun clearAll() {
        gamePlayCountCache.clear()
        loginInfoCache.clear()
        lottoUserResultCache.clear()
        lottoBaseCache.clear()
        wheelInfoCache.clear()
        checkInDbCache.clear()
        checkInAlreadyCache.clear()
        welcomeBackCache.clear()
        specialRewardsFromHomeCache.clear()
        specialRewardsAboutLastdayCache.clear()
    }
}
