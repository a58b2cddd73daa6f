/*
 * Keeps a headless LoginFragment attached to a lifecycle owner's fragment manager, found by its
 * class name used as the tag, and routes token requests to it. attachTo must run before
 * requestToken, since requestToken finds the fragment through the stored owner. detach clears the
 * owner and removes the fragment.
 */
package app.login

import androidx.lifecycle.LifecycleOwner
import app.ext.getFragmentManager

class LoginHelper {
    private var lifecycleOwner: LifecycleOwner? = null

    fun attachTo(owner: LifecycleOwner) {
        lifecycleOwner = owner
        val manager = owner.getFragmentManager() ?: return
        val fragmentTag = LoginFragment::class.java.name
        val loginFragment = manager.findFragmentByTag(fragmentTag) as? LoginFragment
        if (loginFragment == null) {
            manager.beginTransaction().run {
                add(LoginFragment(), fragmentTag)
                commit()
                // Runs the add at once, so a requestToken made right after attachTo already finds
                // the fragment by its tag.
                manager.executePendingTransactions()
            }
        } else {
            // An instance that is found by tag but not added is added again under the same tag.
            if (!loginFragment.isAdded) {
                manager.beginTransaction().run {
                    add(loginFragment, fragmentTag)
                    commit()
                    manager.executePendingTransactions()
                }

            }
        }
    }

    fun requestToken(
        loginTokenReq: LoginTokenReq,
        loginTokenResult: (LoginPlatform, String?, Exception?) -> Unit
    ) {
        // With no owner, no fragment manager or no fragment, the request is dropped and
        // loginTokenResult is never called.
        lifecycleOwner?.getFragmentManager()?.run {
            (this.findFragmentByTag(LoginFragment::class.java.name) as? LoginFragment)?.dispatchLogin(
                loginTokenReq,
                loginTokenResult
            )
        }
    }

    fun detach(owner: LifecycleOwner) {
        lifecycleOwner = null
        val manager = owner.getFragmentManager() ?: return
        val loginFragment = manager.findFragmentByTag(LoginFragment::class.java.name) as? LoginFragment
        if (loginFragment != null) {
            manager.beginTransaction().run {
                remove(loginFragment)
                commit()
                manager.executePendingTransactions()
            }
        }
    }
}
