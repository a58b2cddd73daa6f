/*
 * Shows a loading dialog with a frame animation and lets the caller choose whether the user can
 * close it. newInstance stores a text and a cancel flag in the arguments, onCreate copies them
 * into fields, and onViewCreated starts the animation and applies the flag.
 */
package app.dialog

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import scratch.lotto.raffle.luckygold.R
import app.ui.base.BaseDialogFragment

class LoadingDialog : BaseDialogFragment() {

    companion object Factory {

        fun  newInstance(txt : String,cancelEnabled : Boolean): LoadingDialog {
            val dialog = LoadingDialog()
            val bundle = Bundle()
            bundle.putString("KEY_LOADING_TXT",txt)
            bundle.putBoolean("KEY_CANNEL_ENABLE",cancelEnabled)

            dialog.arguments = bundle
            return dialog

        }
    }

    private var loadingText : String? = null
    private var cancelEnabled : Boolean = true
    /**
     * Sets isCancelable, which governs back press and outside touches, and the field that the root
     * tap handler reads at tap time, so a later call changes both.
     */
    fun applyCancelableState( txt : String?,cancelEnabled : Boolean){
        this.loadingText = txt
        this.cancelEnabled = cancelEnabled
        isCancelable = cancelEnabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = this.arguments
        if(args != null){
            // When the flag is missing, the default of true leaves the dialog closable.
            this.cancelEnabled = args.getBoolean("KEY_CANNEL_ENABLE",true)
            loadingText = args.getString("KEY_LOADING_TXT")
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_loading_with_txt_layout,container,true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ios = requireView().findViewById<AppCompatImageView>(R.id.loading_iv)
        (ios?.drawable as? AnimationDrawable)?.start()
        // Pushes the values read in onCreate into the dialog's cancelable state.
        applyCancelableState(loadingText,cancelEnabled)
        view.setOnClickListener {
            // A root tap closes the dialog only while cancelEnabled is true.
            if(cancelEnabled){
                this.dismissAllowingStateLoss()
            }
        }
    }
}
