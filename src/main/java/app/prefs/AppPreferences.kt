/*
 * Keeps a few app flags and strings in the private appspf SharedPreferences file, opened lazily
 * from the application instance on first use. Writes go through apply(), which updates memory at
 * once and saves to disk in the background.
 */
package app.prefs

import android.app.Activity
import android.content.SharedPreferences
import com.solbeza.SolbezaApplication

object AppPreferences {
    private val preferences: SharedPreferences by lazy {
        SolbezaApplication.getInstance()
            .getSharedPreferences("appspf", Activity.MODE_PRIVATE)
    }
    /**
     * The default is true, so this reads true until clearShowHowPlayLotto stores false.
     */
    val isShowHowPlayLotto: Boolean
        get() = getBoolean2("KEY_DONT_SHOW_HOW_PLAY_LOTTO", true)

    //不提示如何玩

    fun markOnboardingSeen() {
        // Writes true to the key isShowHowPlayLotto reads, so that property reads true afterwards;
        // it also turns isTokenGuideEnabled on.
        putBoolean2("KEY_DONT_SHOW_HOW_PLAY_LOTTO", true)
        this.isTokenGuideEnabled=true
        
    }

    var isTokenGuideEnabled: Boolean
        get() = getBoolean2("tokenGuide", true)
        set(isDontShow) {
            putBoolean2("tokenGuide", isDontShow)
        }

    //清除不提示如何玩
    fun clearShowHowPlayLotto() {
        putBoolean2("KEY_DONT_SHOW_HOW_PLAY_LOTTO", false)
    }

    //获取hostUrl, 设置hostUrl
    var hostUrl: String
        get() = getString2("hostUrl", "https://api.app-backend.example/")!!
        set(url) {
            putString2("hostUrl", url)
        }

    /**
     * Reads as empty when no token has been stored.
     */
    var pushToken: String
        get() = getString2("KEY_PUSH_TOKEN", "")!!
        set(token) {
            putString2("KEY_PUSH_TOKEN", token)
        }

    private fun putBoolean2(key: String, value: Boolean) {
        preferences.edit()
            .putBoolean(key, value)
            .apply()
    }

    /**
     * A null value removes the key, so the matching getter returns its default afterwards.
     */
    private fun putString2(key: String, value: String?) {
        preferences.edit()
            .putString(key, value)
            .apply()
    }

    private fun getBoolean2(key: String, defValue: Boolean): Boolean {
        return preferences.getBoolean(key, defValue)
    }

    private fun getString2(key: String, defValue: String): String? {
        return preferences.getString(key, defValue)
    }
}
