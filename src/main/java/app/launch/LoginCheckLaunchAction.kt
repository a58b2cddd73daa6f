/*
 * Checks for a cached login, posts the result, and continues the launch chain only when logged in.
 */
package app.launch

import androidx.lifecycle.MutableLiveData
import app.cache.CacheManager
import com.solbeza.model.LoginInfo

class LoginCheckLaunchAction(next: LaunchAction?, private val loginedStatusLive: MutableLiveData<Boolean>) : LaunchAction(next) {
    override fun execute() {
        val loginInfo: LoginInfo? = CacheManager.loginInfoCache.get()
        val isLogined = loginInfo != null
        // postValue delivers later on the main thread, so observers may see it after next has
        // started.
        loginedStatusLive.postValue(isLogined)
        if (isLogined) {
            next?.execute()
        }
    }
}
