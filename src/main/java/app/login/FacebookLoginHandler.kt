/*
 * Implements the login delegate for the Facebook SDK. requestLoginToken stores the caller's
 * callback, logs out any active session, and starts a read-permission login from the Fragment or
 * Activity. The SDK's answer comes back through handleActivityResult, which passes only the
 * Facebook login request code to the shared CallbackManager. That manager calls the registered
 * FacebookCallback, which reports a token, a cancel or an error to the stored callback.
 * clearCallback drops the callback, so later results go nowhere.
 */
package app.login

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class FacebookLoginHandler : LoginDelegate {
    /**
     * Created once per handler. The same instance must be given to registerCallback and
     * onActivityResult, or results never reach the callback.
     */
    val callbackManager by lazy { CallbackManager.Factory.create() }
    private var resultCallback: ((LoginPlatform, String?, Exception?) -> Unit)? = null
    /**
     * Empty, so logInWithReadPermissions asks for no named permissions.
     */
    val permissions by lazy { emptyList<String>() }

    override fun handleActivityResult(
        owner: LifecycleOwner,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (!isLoginRequest(requestCode)) return
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun requestLoginToken(
        owner: LifecycleOwner,
        loginTokenReq: LoginTokenReq,
        loginTokenResult: (LoginPlatform, String?, Exception?) -> Unit
    ) {
        val loginPlatform = loginTokenReq.loginPlatform
        // Requests for any other platform return here without storing the callback, so the caller
        // is never called back.
        if (loginPlatform !is OtherLoginPlatform) return
        setResultCallback(loginTokenResult)
        // An already active token is logged out first, so the login flow runs again instead of
        // starting with a session in place.
        if (AccessToken.isCurrentAccessTokenActive()) {
            logOut()
        }
        startLogin(owner)
    }

    override fun clearCallback(owner: LifecycleOwner) {
        resultCallback = null
    }

    fun isLoginRequest(requestCode: Int): Boolean {
        return requestCode == getLoginRequestCode()
    }

    fun getLoginRequestCode(): Int {
        return CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode()
    }

    fun createLoginManager(): LoginManager {

        return LoginManager.getInstance().apply {
            defaultAudience = DefaultAudience.FRIENDS
            loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK
            authType = "rerequest"
        }
    }

    fun startLogin(owner: LifecycleOwner) {
        val loginManager = createLoginManager()

        // Cancel reports (platform, null, null), error reports (platform, null, error), and
        // success reports the access token string with a null error.
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onCancel() {
                resultCallback?.invoke(OtherLoginPlatform, null, null)
            }

            override fun onError(error: FacebookException) {
                resultCallback?.invoke(OtherLoginPlatform, null, error)
            }

            override fun onSuccess(result: LoginResult) {
                val accessToken = result.accessToken
                resultCallback?.invoke(OtherLoginPlatform, accessToken.token, null)
            }
        })

        // If the owner is neither a Fragment nor an Activity, the callback is registered but no
        // login starts, so no result ever arrives.
        if (owner is Fragment) {
            loginManager.logInWithReadPermissions(owner, permissions)
        } else if (owner is Activity) {
            loginManager.logInWithReadPermissions(owner, permissions)
        }
    }

    fun logOut() {
        createLoginManager().logOut()
    }

    fun setResultCallback(resultCallback: ((LoginPlatform, String?, Exception?) -> Unit)?) {
        this.resultCallback = resultCallback
    }
}
