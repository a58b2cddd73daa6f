/*
 * Shows a list of play rules passed in as a parcelable list of NodelInfo, with a checkbox and a
 * close button. newInstance stores the list in the arguments under "KEY_RULE_NNODES".
 * onViewCreated reads it back, drops its first entry and hands the rest to the inner RulesAdapter,
 * which draws each entry as a numbered line in a RecyclerView. onClick handles two views: the
 * close button, which clears a preference flag through AppPreferences when the box is checked, and
 * the checkbox, whose tint follows its checked state. The binding is assigned in onCreateView and
 * is used by both later callbacks.
 */
package app.dialog

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.animation.DataSource
import app.animation.ItemList
import app.ext.inflate
import app.ext.setDrawableTint
import app.prefs.AppPreferences
import app.ui.base.BaseDialogFragment
import app.ui.binding.PlayRulesBaseBinding
import com.solbeza.core.FixLinearLayoutManager
import com.solbeza.model.NodelInfo
import scratch.lotto.raffle.luckygold.R

class HowToPlayDialog : BaseDialogFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before that throws.
     */
    private lateinit var mBind: PlayRulesBaseBinding

    private val adapter: RulesAdapter by lazy { RulesAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        mBind = DataBindingUtil.inflate(
            inflater, R.layout.dialog_lotto_how_to_play, container, false
        )

        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBind.cbtn.setOnClickListener(this)
        mBind.cb.setOnClickListener(this)

        val playRules = arguments?.getParcelableArrayList<NodelInfo>("KEY_RULE_NNODES")
        // A missing or empty list leaves nothing to show, so the dialog closes itself at once
        // instead of showing an empty panel.
        if (null == playRules || playRules.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        // The first node is skipped. With four nodes, the list shows three rows, built from the
        // nodes at indices 1 to 3.
        adapter.items = playRules.drop(1)
        mBind.rv.apply {
            val manager = FixLinearLayoutManager(context)
            manager.scrollEnabled = false
            layoutManager = manager
            adapter = this@HowToPlayDialog.adapter
        }
    }


    override fun onClick(v: View) {
        when (v) {
            mBind.cbtn -> {
                // The preference is cleared only if the box is checked when the close button is
                // pressed; the dialog is dismissed either way.
                if (mBind.cb.isChecked) {
                    AppPreferences.clearShowHowPlayLotto()
                }
                dismissAllowingStateLoss()
            }
            mBind.cb -> {
                mBind.cb.toggle()
                // The colour and mode are chosen after the toggle, so they match the new state:
                // checked pairs the transparent colour with SCREEN, and unchecked pairs the other
                // colour with SRC_IN.
                val color = ContextCompat.getColor(
                    mBind.cb.context, if (mBind.cb.isChecked)
                        R.color.color_transparent
                    else
                        R.color.color_000000_30
                )
                val mode = if (mBind.cb.isChecked) {
                    PorterDuff.Mode.SCREEN
                } else {
                    PorterDuff.Mode.SRC_IN
                }
                setDrawableTint(mBind.cb, color, mode)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class RulesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataSource<NodelInfo> {


        private val itemList = ItemList<NodelInfo>()
        override fun getItemCount(): Int {
            return size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            holder.itemView.findViewById<TextView>(R.id.rules_tv).apply {
                // Positions are zero-based, so the row at position 0 is labelled 1. Its amount is
                // formatted with a space as the delimiter, and both values fill rules_match_txt.
                val item = getItem(position).formatAmountWithDelimiter(" ")
                text = getString(
                    R.string.rules_match_txt, 1 + position, item
                )
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): RecyclerView.ViewHolder {
            val itemView = parent.inflate(R.layout.item_lotto_rules)
            // The same inflated row view is passed both as rowView and as the holder's itemView.
            return RuleViewHolder(itemView, itemView)
        }

        /**
         * The setter only replaces the ItemList contents and makes no notify call itself;
         * onViewCreated sets the items before attaching the adapter.
         */
        override var items: List<NodelInfo>
            get() = itemList.items
            set(list) {
            itemList.items = list
        }

        fun getItem(position: Int): NodelInfo {
            return itemList.getItem(position)
        }

        val size: Int
            get() = itemList.count

        inner class RuleViewHolder internal constructor(
            private val rowView: View, itemView: View
        ) :
            RecyclerView.ViewHolder(itemView)
    }

    companion object Factory {
        /**
         * The list travels in the arguments so it is restored with the fragment; the key must
         * match the one read in onViewCreated.
         */
        fun newInstance(ruleNodes: ArrayList<NodelInfo>): HowToPlayDialog {
            return HowToPlayDialog().apply {
                val args = Bundle()
                args.putParcelableArrayList("KEY_RULE_NNODES", ruleNodes)
                this.arguments = args
            }
        }
    }
}
