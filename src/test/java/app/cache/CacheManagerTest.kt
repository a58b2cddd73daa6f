/*
 * Checks that CacheManager's caches give back what was saved. Each test starts from clearAll, so
 * rows left by earlier tests don't count. The first test covers the login cache: a later save
 * keeps the stored access token, replaces the other fields and still leaves one row, and saving
 * null empties it. The second saves one value into each home-data cache and reads each back,
 * comparing whole objects except for the day record, whose fields are checked one by one.
 */
package app.cache

import com.solbeza.dao.LottoDayModel
import com.solbeza.dao.SpecialRewardsModelAboutLastday
import com.solbeza.dao.TodayModel
import com.solbeza.model.AdItemConfig
import com.solbeza.model.AdsConfigModel
import com.solbeza.model.CheckInDbModel
import com.solbeza.model.ConfModel
import com.solbeza.model.LoginInfo
import com.solbeza.model.LottoBaseInfo
import com.solbeza.model.LottoUserResultModel
import com.solbeza.model.NodelInfo
import com.solbeza.model.WheelInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CacheManagerTest {

    @Before
    fun clearCaches() = CacheManager.clearAll()

    @Test
    fun cachedLoginSurvivesReadBackAndKeepsItsAccessToken() {
        CacheManager.loginInfoCache.save(LoginInfo(avatar = "a.png", accessToken = "tk", cash = 5, name = "Ann",
            token = 9, uid = 42, continueCheckInDays = 3, showRatingDialog = true, extraEvents = listOf("e")))
        // A later login without an access token keeps the stored one, and still only one row is kept.
        CacheManager.loginInfoCache.save(LoginInfo(name = "Ann", uid = 42, token = 10))
        val read = CacheManager.loginInfoCache.findFirst()!!
        assertEquals("tk", read.accessToken)
        assertEquals(10L, read.token)
        assertEquals(42L, read.uid)
        // extraEvents comes back null, so apart from the access token the fields are taken from
        // the newest save rather than merged.
        assertNull(read.extraEvents)
        // The cast reaches the repository's box to count its rows directly; a count above one
        // would mean the second save added a row instead of replacing it.
        assertEquals(1, (CacheManager.loginInfoCache as LoginInfoRepository).getBox().count())

        // A null save clears the cache rather than being ignored.
        CacheManager.loginInfoCache.save(null)
        assertNull(CacheManager.loginInfoCache.findFirst())
    }

    @Test
    fun homeDataSurvivesReadBack() {
        val cash = NodelInfo(unit = "cash", number = 7)
        val result = LottoUserResultModel(day = "d1", formatDay = "Day 1", numbers = listOf(1, 2, 3),
            resultTimestamp = 99, resultIncome = cash, resultNumber = listOf(4, 5))
        val base = LottoBaseInfo(measures = listOf(cash), nextRevealTimestamp = 5, nextRevealDay = "d2")
        val wheel = WheelInfo(cost = cash, freeTimes = 3, freeTimesLeft = 1, rules = listOf(cash, NodelInfo(number = 2)))
        val checkIn = CheckInDbModel(checkInRewardRules = listOf(cash), continueCheckInDays = 2, lastCheckInDay = "d0")
        val ads = AdsConfigModel(all = listOf(AdItemConfig(platform = "admob", placementId = "p1")), banner = emptyList())
        val conf = ConfModel(id = 3, appLink = "link", doubleOkDelayMillionSeconds = 1, cashViewMin = 2, tokenViewMin = 3,
            inviteFriendsDialogDelayMillionSeconds = 4, offerWallHomePageStatusFixDb = 2, doubleExcludeAdsPlatform = listOf("x", "y"))
        val lastday = SpecialRewardsModelAboutLastday(specialRewardsInfo = cash, day = "d0")
        CacheManager.lottoUserResultCache.save(result)
        CacheManager.lottoBaseCache.save(base)
        CacheManager.wheelInfoCache.save(wheel)
        CacheManager.checkInDbCache.save(checkIn)
        CacheManager.adsConfigCache.save(ads)
        CacheManager.confCache.save(conf)
        CacheManager.specialRewardsAboutLastdayCache.save(lastday)
        CacheManager.todayCache.save(TodayModel(today = "d1", todayLeftTime = 8, lottoDayInfo = LottoDayModel("d2", "Day 2", 6)))

        assertEquals(result, CacheManager.lottoUserResultCache.findFirst())
        assertEquals(base, CacheManager.lottoBaseCache.findFirst())
        assertEquals(wheel, CacheManager.wheelInfoCache.findFirst())
        assertEquals(checkIn, CacheManager.checkInDbCache.findFirst())
        // The ads config reads back with an empty offerWall where none was saved, so it is
        // compared against a copy with that list set.
        assertEquals(ads.copy(offerWall = emptyList()), CacheManager.adsConfigCache.findFirst())
        assertEquals(conf, CacheManager.confCache.findFirst())
        assertEquals(lastday, CacheManager.specialRewardsAboutLastdayCache.findFirst())
        // Only today and lottoDayInfo are compared; todayLeftTime is saved as 8 but not checked.
        val today = CacheManager.todayCache.findFirst()!!
        assertEquals("d1", today.today)
        assertEquals(LottoDayModel("d2", "Day 2", 6), today.lottoDayInfo)
    }
}
