/*
 * DialogFragment base that, by default, makes its window untitled, full-screen, transparent and
 * match-parent. Subclasses get hooks to skip that setup or to remove dimming. show() refuses to
 * run when the manager can no longer commit, and a SimpleDialogListener is looked up in the parent
 * fragment and then in the activity.
 */
package app.ui.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.log.Logger

open class BaseDialogFragment : DialogFragment() {

    interface SimpleDialogListener {
        fun onConfirm() {}
        fun onCancel() {}
    }

    /**
     * Returning true sets dimAmount to 0 in onStart, so the screen behind the dialog is not
     * darkened.
     */
    open fun isDimDisabled(): Boolean {
        return false
    }

    /**
     * Returning true leaves the dialog window exactly as the platform creates it.
     */
    open fun isWindowSetupSkipped(): Boolean {
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (isWindowSetupSkipped()) {
            super.onActivityCreated(savedInstanceState)
            return
        }
        // Untitled, full-screen window with a transparent background
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // requestFeature has to run before the dialog's content is set, which happens inside
        // super.onActivityCreated, so both window calls come before super.
        super.onActivityCreated(savedInstanceState)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        try {
            dialog?.window?.setLayout(
                MATCH_PARENT,
                MATCH_PARENT
            )
        } catch (e: Exception) {
            e.printStackTrace()
            dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }

    override fun onStart() {
        super.onStart()
        if (isDimDisabled()) {
            dialog?.window?.let {
                val params = it.attributes
                params?.dimAmount = 0f
                // Assigning the attributes back to the window is what applies the changed dim
                // amount.
                it.attributes = params
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Committing after the state is saved would throw an IllegalStateException. Here the call
        // is logged and the dialog is simply not shown.
        if (manager.isStateSaved || manager.isDestroyed) {
            Logger.logVerbose("manager.isStateSaved || manager.isDestroyed = (${manager.isStateSaved} || ${manager.isDestroyed})")
            return
        }
        super.show(manager, tag)
    }


    fun getListener(): SimpleDialogListener? {
        return when {
            // The parent fragment takes priority over the activity, and the result is null when
            // neither implements the interface.
            parentFragment is SimpleDialogListener -> parentFragment as SimpleDialogListener
            activity is SimpleDialogListener -> activity as SimpleDialogListener
            else -> null
        }

    }
}
