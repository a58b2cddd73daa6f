/*
 * Fetches an OAuth2 token for a Google account through GoogleAuthUtil. It returns null when the
 * owner has no host context or the account is null or empty.
 */
package app.login

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import app.ext.getHostContext
import app.log.Logger
import com.google.android.gms.auth.GoogleAuthUtil

object GoogleTokenProvider {

    fun getGoogleToken(owner: LifecycleOwner, account: String?): String? {

        val ctx = owner.getHostContext() ?: return null
        if (TextUtils.isEmpty(account)) return null
        val scopes = "oauth2:https://www.googleapis.com/auth/plus.login"

        val token = GoogleAuthUtil.getToken(ctx, account, scopes)
        // Logs only whether a token came back, never the token itself.
        Logger.logVerbose("google_singin = " + (if (token == null) "null" else "***"))
        return token
    }
}
