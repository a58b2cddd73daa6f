/*
 * Shows a LoadingDialog under the tag "javaClass" with showNow, which commits at once. If one
 * already exists and is visible, its text and cancelable state are updated instead; a hidden one
 * is left unchanged.
 */
package app.dialog

import androidx.lifecycle.LifecycleOwner
import app.ext.getFragmentManager

class LoadingDialogHandlerImpl : LoadingDialogHandler {
    override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String, cancelable: Boolean) {
        activityOrFragment.getFragmentManager()?.run {
            val main = findFragmentByTag("javaClass") as? LoadingDialog ?: run {
                LoadingDialog.newInstance(txt, cancelable)
                    .showNow(this, "javaClass")
                return
            }
            if (main.isVisible) {
                main.applyCancelableState(txt, cancelable)
            }
        }
    }

}
