/*
 * Shows a guide dialog whose text is a caller-supplied styled description followed by the lucky
 * code in bold, and reports the user's actions to a host that implements FriendsGuideListener. The
 * host is looked up again at each event: the parent fragment first, then the activity; if neither
 * implements the interface, the event is dropped and the dialog still closes where it would.
 * onCreate builds the text from the arguments that create stored, and onViewCreated puts it on
 * screen and wires the clicks. A tap on the invite layout, the friend tab icon or the root view,
 * or a cancel, each notifies the host and then dismisses.
 */
package app.dialog

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.ui.base.BaseDialogFragment
import scratch.lotto.raffle.luckygold.R.id as ViewIds
import scratch.lotto.raffle.luckygold.R

class FriendsGuideDialog :BaseDialogFragment(),View.OnClickListener {

    /**
     * Every callback except onGuideShown is followed by this dialog dismissing itself.
     */
    interface FriendsGuideListener{
        fun onInviteFriendsClicked()

        fun onGuideTabFriendClicked()

        /**
         * Invoke when dialog shown
         */
        fun onGuideShown()

        /**
         * Called on cancel and on a tap on the root view that neither of the two targets handled.
         */
        fun onGuideDismissed()

    }
    /**
     * create is the required way to build this dialog, because onCreate reads both argument
     * keys without a fallback.
     */
    companion object FACTORY {

        private val DES_KEY = "KEY_DES"
        private val LUCKY_CODE_KEY="KEY_LUCKY_CODE"

        fun  create(des: SpannableString,luckyCode: String): FriendsGuideDialog {
            val dialog = FriendsGuideDialog()
            val bundle = Bundle()
            bundle.putCharSequence(DES_KEY,des)
            bundle.putString(LUCKY_CODE_KEY,luckyCode)
            dialog.arguments = bundle
            return dialog

        }
    }


    /**
     * Runs when the dialog is cancelled while cancelable, as by back press or an outside touch,
     * and reports it the same way as a root tap.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val listener = (parentFragment as? FriendsGuideListener) ?: (activity as? FriendsGuideListener)
        listener?.onGuideDismissed()
        this.dismissAllowingStateLoss()
    }


    /**
     * Written once in onCreate and read in onViewCreated, so onCreate must run first, which the
     * fragment lifecycle ensures.
     */
    private lateinit var resultStr : SpannedString

    /**
     * Finds which target was tapped by comparing v with the views looked up by id in the current
     * view tree, and checks the root view last, so the invite layout and the tab icon match their
     * own branches first.
     */
    override fun onClick(v: View?) {
        if (v == view?.findViewById<LinearLayout>(ViewIds.invite_friends_guide_layout)) {
            val listener = (parentFragment as? FriendsGuideListener) ?: (activity as? FriendsGuideListener)
            listener?.onInviteFriendsClicked()
            this.dismissAllowingStateLoss()
        } else if (v == view?.findViewById<AppCompatImageView>(ViewIds.guide_tab_friend)) {
            val listener = (parentFragment as? FriendsGuideListener) ?: (activity as? FriendsGuideListener)
            listener?.onGuideTabFriendClicked()
            this.dismissAllowingStateLoss()

        } else if (v == this.view) {
            val listener = (parentFragment as? FriendsGuideListener) ?: (activity as? FriendsGuideListener)
            listener?.onGuideDismissed()
            this.dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the dialog was created without create.
        val args = arguments!!
        val des = args.getCharSequence(DES_KEY) as SpannableString
        val luckyCode = args.getString(LUCKY_CODE_KEY)!!

        // Description followed by the lucky code in bold
        val builder = SpannableStringBuilder()
        builder.append(des)

        val styledLuckyCode = StyleSpan(Typeface.BOLD)
        val spLuckyCode = SpannableString(luckyCode)
        // The span runs from 0 to the code's length: for the code "AB12" indices 0 to 3 are bold,
        // and an empty code gives a zero-width span with nothing bold.
        spLuckyCode.setSpan(styledLuckyCode, 0, luckyCode.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(spLuckyCode)
        // Taking an immutable copy keeps the stored text apart from the builder.
        resultStr = SpannedString(builder)

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_guide_friends_layout,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val desTv = requireView().findViewById<AppCompatTextView>(ViewIds.invite_friends_des_tv)

        desTv.text = resultStr


        requireView().findViewById<LinearLayout>(ViewIds.invite_friends_guide_layout).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(ViewIds.guide_tab_friend).setOnClickListener(this)
        // Taps on the root view outside the two targets reach onClick and close the dialog.
        view.setOnClickListener(this)

        // Runs each time the view is created, so a recreated view reports onGuideShown again.
        val listener = (parentFragment as? FriendsGuideListener)
            ?: (activity as? FriendsGuideListener)
        listener?.onGuideShown()
    }
}
