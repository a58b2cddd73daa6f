/*
 * Contract for showing a loading dialog with text. The default dismiss finds a LoadingDialog
 * tagged "javaClass" and dismisses it, and does nothing when there is none.
 */
package app.dialog

import androidx.lifecycle.LifecycleOwner
import app.ext.getFragmentManager

interface LoadingDialogHandler {
    fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String = "", cancelable: Boolean = false)

    fun dismissLoadingDialog(activityOrFragment: LifecycleOwner) {
        activityOrFragment.getFragmentManager()?.run {
            val loadingDialog = findFragmentByTag("javaClass") as? LoadingDialog
            loadingDialog?.dismissAllowingStateLoss()
        }
    }
}
