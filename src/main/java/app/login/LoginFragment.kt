/*
 * Fans login requests and activity results out to every login delegate. Each delegate filters by
 * platform or request code and ignores anything that is not its own.
 */
package app.login

import android.content.Intent
import app.ui.base.BackPressFragment

class LoginFragment : BackPressFragment() {
    /**
     * Google comes first and the Facebook handler second; each dispatch and result reaches both,
     * in this order.
     */
    private val loginApis : List<LoginDelegate> by lazy {
        val delegates = mutableListOf<LoginDelegate>()
        delegates.add(GoogleLoginApi())
        delegates.add(FacebookLoginHandler())
        delegates
    }

    fun dispatchLogin(
        req: LoginTokenReq,
        loginTokenResult: (LoginPlatform, String?, Exception?) -> Unit,
    ) {
        loginApis.forEach {
            it.requestLoginToken(this, req, loginTokenResult)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        loginApis.forEach {
            it.handleActivityResult(this, requestCode, resultCode, data)
        }
    }

    /**
     * Clearing the callbacks here means results that arrive after detaching are not reported.
     */
    override fun onDetach() {
        super.onDetach()
        loginApis.forEach {
            it.clearCallback(this)
        }
    }
}
