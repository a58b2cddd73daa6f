/*
 * Stores the single LoginInfo row the same way BoxRepository does, with two additions. An incoming
 * blank accessToken keeps the stored one. TodayLeaderboardFragment is flagged for reload when the
 * first login is stored or when the token changes. A null item empties the box.
 */
package app.cache

import com.solbeza.model.LoginInfo
import app.leaderboard.TodayLeaderboardFragment
import io.objectbox.Box

class LoginInfoRepository(private val box: Box<LoginInfo>) : Repository<LoginInfo> {
    fun getBox(): Box<LoginInfo> = box
    override fun clear() = box.removeAll()

    override fun findFirst(): LoginInfo? = box.all.firstOrNull()

    override fun save(item: LoginInfo?) {
        if (item == null) {
            clear()
            return
        }

        AppBoxStoreHolder.appBoxStore.runInTx {
            if (getBox().isEmpty) {
                item.id = 0
                getBox().put(item)
                TodayLeaderboardFragment.setNeedsReload(true)
            } else {
                getBox().all.firstOrNull()?.let { existing ->
                    // Keep the stored accessToken when the new one is missing or blank.
                    if (item.accessToken.isNullOrBlank()) {
                        item.accessToken = existing.accessToken
                    }
                    item.id = existing.id
                    getBox().put(item)
                    // This compares token, not accessToken. For example, stored token "a" and new
                    // token "b" flag a reload, but a new accessToken with the same token does not.
                    // The flag is set inside the transaction, before the put is committed.
                    if (existing.token != item.token) {
                        TodayLeaderboardFragment.setNeedsReload(true)
                    }
                }
            }
        }
    }
}
