/*
 * Contract a platform login handler meets: start a token request with a result callback, take
 * forwarded activity results, and drop the callback when the owner goes away.
 */
package app.login

import android.content.Intent
import androidx.lifecycle.LifecycleOwner

interface LoginDelegate {
    fun handleActivityResult(
        owner: LifecycleOwner,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    )

    fun requestLoginToken(
        owner: LifecycleOwner,
        loginTokenReq: LoginTokenReq,
        loginTokenResult: (LoginPlatform, String?, Exception?) -> Unit
    )

    fun clearCallback(owner: LifecycleOwner)
}
