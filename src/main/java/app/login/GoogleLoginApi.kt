/*
 * Runs Google sign-in for a fragment or activity and hands the resulting access token, or an
 * error, to a single stored callback. requestLoginToken stores the callback and request, signs out
 * any earlier account and launches the sign-in screen under request code 100. The host then passes
 * its activity results to handleActivityResult, which reads the account on an IO coroutine and
 * fetches a token through GoogleTokenProvider. A consent screen comes back under code 101, and
 * some failures restart the whole flow through retryLogin. clearCallback stops later results from
 * being delivered.
 */
package app.login

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.solbeza.SolbezaApplication
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import app.animation.NetworkUtils
import app.error.NetworkException
import app.ext.asyncOnIo
import app.ext.getBaseActivity
import app.ext.getHostContext
import app.ext.launchWithTryCatch
import app.ext.showToast
import app.ext.startActivityForResult
import app.log.Logger
import kotlinx.coroutines.CoroutineScope

const val DEFAULT_SERVER_CLIENT_ID =
    "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"

class GoogleLoginApi : LoginDelegate {
    private val requestCode = 100
    /**
     * Code 101 is used only for the consent screen started from a UserRecoverableAuthException, so
     * its result is handled by reading the account that is already signed in.
     */
    private val requestCodeAlt = requestCode + 1
    /**
     * Set by requestLoginToken, invoked by handleActivityResult and nulled by clearCallback; every
     * call goes through ?., so a result that arrives after clearing is dropped.
     */
    private var resultCallback: ((LoginPlatform, String?, Exception?) -> Unit)? = null
    /**
     * Kept so that retryLogin can rerun the same request after an internal or network error.
     */
    private var pendingLoginReq: LoginTokenReq? = null
    /**
     * Built on first use with the application context. The same client id is used both for the
     * server auth code and for the ID token audience.
     */
    private val googleClient by lazy {
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestServerAuthCode(DEFAULT_SERVER_CLIENT_ID)
            .requestEmail()
            .requestIdToken(DEFAULT_SERVER_CLIENT_ID)
            .build()

        GoogleSignIn.getClient(SolbezaApplication.getInstance(), signInOptions)
    }

    override fun handleActivityResult(
        lifecycleOwner: LifecycleOwner,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        if (!isLoginRequest(requestCode)) return
        if (data == null) {
            Logger.logDebug("onActivityResult($lifecycleOwner,$requestCode,$resultCode,$data) 中Intent不能为null")
            return
        }
        // The IO work needs a scope, so an owner that is not a CoroutineScope gets its result
        // logged and ignored.
        val coroutineScope = lifecycleOwner as? CoroutineScope
        if (coroutineScope == null) {
            Logger.logDebug("$lifecycleOwner 必须实现CoroutineScope")
            return
        }

        // A cancel reaches the callback with no token and no error; the sign-in status extra is
        // only logged.
        if (resultCode == Activity.RESULT_CANCELED) {//用户取消
            resultCallback?.invoke(GoogleLoginPlatform, null, null)
            val bundle = data.extras
            val status = bundle?.get("googleSignInStatus")
            Logger.logError("google login result->$status")
            return
        }
        if ((requestCode == this.requestCode) || (requestCode == requestCodeAlt)) {
            coroutineScope.launchWithTryCatch {
                val accessToken = asyncOnIo {
                    // The consent screen result carries no sign-in account, so the account that
                    // already signed in is used for it.
                    val googleAccount = if (requestCode == requestCodeAlt) {
                        GoogleSignIn.getLastSignedInAccount(SolbezaApplication.getInstance())
                    } else {
                        GoogleSignIn.getSignedInAccountFromIntent(data)?.getResult(ApiException::class.java)
                    }
                    // A non-empty ID token is required even though the value handed to the caller
                    // comes from GoogleTokenProvider.
                    if (googleAccount == null || TextUtils.isEmpty(googleAccount.idToken)) {
                        throw NullPointerException("从intent中获取token失败")
                    }

                    // The token is fetched by account name. A null result becomes an exception, so
                    // it reaches the callback through the generic catch.
                    GoogleTokenProvider.getGoogleToken(lifecycleOwner, googleAccount.account?.name)
                        ?: throw NullPointerException("从intent中获取token失败")
                }

                try {
                    // Failures from the IO block surface at await and are sorted by type below.
                    val accessTokenStr = accessToken.await()
                    resultCallback?.invoke(GoogleLoginPlatform, accessTokenStr, null)
                    Logger.logVerbose("luckyGold_login", "获取google accessToken 成功")
                } catch (e: UserRecoverableAuthException) {
                    e.printStackTrace()
                    // The consent result returns under requestCodeAlt, re-enters
                    // handleActivityResult and takes the last-signed-in branch above.
                    lifecycleOwner.startActivityForResult(e.intent, requestCodeAlt)
                } catch (e: ApiException) {
                    e.printStackTrace()
                    when (e.statusCode) {
                        //内部错误，重试
                        CommonStatusCodes.INTERNAL_ERROR -> {
                            Logger.logError("luckyGold_login", "发生了内部错误。重试->gmail login ApiException statusCode = ${e.statusCode}")
                            // A retry runs requestLoginToken again, which signs out and relaunches
                            // the sign-in screen.
                            retryLogin(lifecycleOwner)
                        }
                        //GMS版本不可用
                        12500 -> {
                            resultCallback?.invoke(GoogleLoginPlatform, null, e)
                            lifecycleOwner.getHostContext()?.run {
                                showToast(
                                    "Google Play services out of date!\nPlease update your Google Play Services to the latest version"
                                )
                            }
                        }
                        //网络错误
                        CommonStatusCodes.NETWORK_ERROR -> {
                            Logger.logError("luckyGold_login", "发生网络错误。重试->gmail login ApiException statusCode = ${e.statusCode}")
                            // When the device is offline, the caller gets a NetworkException. When
                            // it is online, the login is retried, with no cap on the number of
                            // retries.
                            if (!NetworkUtils.isNetworkAvailable(SolbezaApplication.getInstance())) {
                                NetworkException.showNetworkErrorToast()
                                resultCallback?.invoke(GoogleLoginPlatform, null, NetworkException())
                            } else {
                                retryLogin(lifecycleOwner)
                            }
                        }
                        else -> {
                            resultCallback?.invoke(GoogleLoginPlatform, null, e)
                            Logger.logDebug("luckyGold_login", "gmail login ApiException statusCode = ${e.statusCode}")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    resultCallback?.invoke(GoogleLoginPlatform, null, e)
                }
            }
        }
    }

    override fun requestLoginToken(
        lifecycleOwner: LifecycleOwner,
        req: LoginTokenReq,
        loginTokenResult: (LoginPlatform, String?, Exception?) -> Unit,
    ) {
        // LoginFragment sends every request to each delegate, so non-Google requests return here
        // before the callback is stored.
        if (req.loginPlatform !is GoogleLoginPlatform) return
        this.resultCallback = loginTokenResult
        this.pendingLoginReq = req

        val loginPlatform = req.loginPlatform
        if (loginPlatform is GoogleLoginPlatform) {
            val googleAvailability = GoogleApiAvailability.getInstance()
            val status = googleAvailability.isGooglePlayServicesAvailable(lifecycleOwner.getHostContext())
            if (status == ConnectionResult.SUCCESS) {
                //首先清除account
                val googleAccount = GoogleSignIn.getLastSignedInAccount(SolbezaApplication.getInstance())
                if (googleAccount != null) {
                    googleClient.signOut()
                }
                val signInIntent = googleClient.signInIntent
                if (signInIntent.resolveActivity(SolbezaApplication.getInstance().packageManager) != null) {
                    lifecycleOwner.startActivityForResult(signInIntent, requestCode)
                }
            } else {
                // The Play services error dialog is shown only when a base activity is found.
                // Either way, the caller gets neither a token nor an error.
                val activity = lifecycleOwner.getBaseActivity()
                if (activity != null) {
                    val dialog = GoogleApiAvailability.getInstance()
                        .getErrorDialog(activity, status, 0)
                    dialog?.show()
                }
                resultCallback?.invoke(GoogleLoginPlatform, null, null)
            }
        }
    }

    /**
     * Only the callback is cleared; pendingLoginReq stays set.
     */
    override fun clearCallback(lifecycleOwner: LifecycleOwner) {
        this.resultCallback = null
    }

    private fun isLoginRequest(requestCode: Int): Boolean {
        return (requestCode == this.requestCode) || (requestCode == this.requestCodeAlt)
    }

    /**
     * Reuses the request and callback stored by the last requestLoginToken call.
     */
    private fun retryLogin(lifecycleOwner: LifecycleOwner) {
        requestLoginToken(lifecycleOwner, pendingLoginReq!!, resultCallback!!)
    }
}
