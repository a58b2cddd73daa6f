/*
 * Keeps a per-day play counter and a check-in prompt flag in the user-session caches.
 * recordDailyPlay reads the one cached count record, increments it on the same day or resets it to
 * 1 on a new day, then saves it back. needsCheckIn compares today's cached date with two stored
 * check-in days. markCheckedIn writes the second of those days, which suppresses the prompt for
 * that date.
 */
package app.util

import app.cache.CacheManager
import app.log.Logger
import com.solbeza.dao.TodayModel
import com.solbeza.model.CheckInAlreadyModel
import com.solbeza.model.CheckInDbModel
import com.solbeza.model.GamePlayCountModel

/**
 * 游戏玩法跟踪器，管理每日游戏次数统计和签到状态管理
 */
object DailyPlayTracker {

    /**
     * 记录每日游戏次数
     * @param dayStr 当前日期字符串，默认从缓存获取
     * @return 更新后的游戏次数模型
     */
    fun recordDailyPlay(
        dayStr: String = CacheManager.UserSession.todayCache.findFirst()?.today.orEmpty()
    ): GamePlayCountModel {
        // Only the first cached record is read, so the counter is a single record; with no record
        // the count starts at 1 for dayStr.
        var localGamePlayCountModel = CacheManager.UserSession.gamePlayCountCache.findFirst()
        if (localGamePlayCountModel == null) {
            localGamePlayCountModel = GamePlayCountModel(0L, dayStr, 1)
        } else if (localGamePlayCountModel.day == dayStr) {
            // The same day increments in place, so a count of 3 becomes 4 and is saved.
            localGamePlayCountModel.count += 1
        } else {
            // Any other day string resets the count to 1 instead of adding to it.
            localGamePlayCountModel.day = dayStr
            localGamePlayCountModel.count = 1
        }

        CacheManager.UserSession.gamePlayCountCache.save(localGamePlayCountModel)

        return localGamePlayCountModel
    }

    /**
     * 是否需要签到
     * 条件：当前日期不等于上次签到日期且不等于已签到日期
     */
    fun needsCheckIn(): Boolean {
        // A missing check-in record, or a null or blank today date, returns false, so lookup
        // failures never trigger a check-in prompt.
        val checkInDbModel = CacheManager.UserSession.checkInDbCache.findFirst() ?: return false
        val lastCheckInDay = checkInDbModel.lastCheckInDay
        val currentDay = CacheManager.UserSession.todayCache.findFirst()?.today
        if (currentDay.isNullOrBlank()) {
            Logger.logDebug("获取今日日期失败")
            return false
        }

        val checkInAlreadyModel = CacheManager.UserSession.checkInAlreadyCache.findFirst()
        val alreadyDay = checkInAlreadyModel?.checkInDay
        // Both days must differ from today; a null alreadyDay never equals a non-blank currentDay.
        return currentDay != lastCheckInDay && currentDay != alreadyDay
    }

    /**
     * 标记签到完成
     * @param lastDay 签到日期
     */
    fun markCheckedIn(lastDay: String) {
        // Overwrites the saved day; saving today's date makes needsCheckIn return false for the
        // rest of that day.
        CacheManager.UserSession.checkInAlreadyCache.save(CheckInAlreadyModel(checkInDay = lastDay))
    }
}
