/*
 * Shows a row of rating stars in a horizontal RecyclerView whose taps go to onStartItemClick. A
 * tap marks the star selected and schedules RateRunnable one second later. The runnable opens the
 * review flow for the fifth star or the feedback screen for any other star, then reports the
 * rating. onActivityResult passes a matching result to a MarkStarListener before dismissing. A
 * root-view tap or a cancel reports a dismiss instead, and the listener is looked up on the parent
 * fragment first and the activity second.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseDialogFragment
import app.ui.binding.ItemBannerBinding
import app.util.ReviewLauncher
import analytics.report.EventReporter
import com.solbeza.SolbezaApplication
import com.solbeza.core.FixLinearLayoutManager
import com.solbeza.event.ReportEvent
import com.solbeza.setting.FeedbackActivity
import scratch.lotto.raffle.luckygold.R

class MarkStarDialog : BaseDialogFragment() {

    /**
     * Stays null until onCreateView runs, so every access goes through ?. or let.
     */
    private var binding: ItemBannerBinding? = null
    private val adapter: StarRatingAdapter by lazy { StarRatingAdapter() }
    /**
     * A single shared instance, so a new tap can cancel the pending run with removeCallbacks.
     */
    private val rateRunnable: RateRunnable by lazy { RateRunnable() }

    /**
     * Used for both the feedback activity and the review flow, so onActivityResult cannot tell
     * which of the two returned.
     */
    private val requestCode = 101

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_mark_star, container, false
        )
        return binding?.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventReporter.reportByName("rating_dialog_show")
        isCancelable = true
        binding?.let { binding ->
            binding.setBannerText(getString(R.string.app_name))
            // Consume clicks so they don't reach the dismissing root view
            binding.cardView?.setOnClickListener {

            }
            binding.recyclerView.apply {
                val manager = FixLinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
                manager.scrollEnabled = false
                layoutManager = manager
                this.adapter = this@MarkStarDialog.adapter
            }
            this.adapter.onItemClick = this::onStartItemClick
        }
        // A tap on the root view, outside the card that consumes its own clicks, tells the
        // listener first and then closes the dialog.
        view.setOnClickListener {
            notifyListenerDismiss()
            dismissAllowingStateLoss()
        }
    }

    private fun notifyListenerDismiss() {
        EventReporter.reportByName("rating_dialog_dismiss")
        // The parent fragment wins when both it and the activity implement the interface; if
        // neither does, no one is told.
        val listener: MarkStarListener? = when {
            parentFragment is MarkStarListener -> {
                parentFragment as MarkStarListener
            }
            activity is MarkStarListener -> {
                activity as MarkStarListener
            }
            else -> {
                null
            }
        }
        listener?.onRatingDismissed()
    }

    private fun onStartItemClick(holder: RecyclerView.ViewHolder) {
        val selectedIndex = holder.adapterPosition
        adapter.setSelectedIndex(selectedIndex)
        holder.itemView.apply {
            // Removing the pending run first makes quick taps count once: tapping star 3 and then
            // star 5 within a second opens only the review flow, with rating 5.
            removeCallbacks(rateRunnable)
            // Index 4, the fifth star, is the only one that opens the review flow; the reported
            // rating is the index plus one.
            rateRunnable.openStore = selectedIndex == 4
            rateRunnable.rating = selectedIndex + 1
            postDelayed(rateRunnable, 1000)
        }
    }

    private fun openFeedback() {
        val intent = Intent(SolbezaApplication.instance, FeedbackActivity::class.java)
        // If the activity fails to start, the error is only printed and the dialog stays open.
        try {
            startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openRatingFlow() {
        try {
            ReviewLauncher.launch(this, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results carrying any other request code go only to super and leave the dialog open.
        if (requestCode == this.requestCode) {
            val listener: MarkStarListener? = when {
                parentFragment is MarkStarListener -> {
                    parentFragment as MarkStarListener
                }
                activity is MarkStarListener -> {
                    activity as MarkStarListener
                }
                else -> {
                    null
                }
            }
            listener?.onActivityResultReceived(requestCode, resultCode, data)

            dismissAllowingStateLoss()
        }
    }

    /**
     * isCancelable is true, so cancelling reaches here and reports the dismiss the same way a
     * root-view tap does.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        notifyListenerDismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class RateRunnable : Runnable {

        var openStore = false
        /**
         * run reports only a positive rating, so a holder position of -1 gives 0 and nothing is
         * reported.
         */
        var rating = -1

        override fun run() {
            if (openStore) {
                openRatingFlow()
            } else {
                openFeedback()
            }
            if (rating > 0) {
                EventReporter.report(
                    ReportEvent(eventType = "rating_dialog_rate", name = rating.toString())
                )
            }
        }
    }

    interface MarkStarListener {
        fun onRatingDismissed()
        fun onActivityResultReceived(requestCode: Int, resultCode: Int, data: Intent?)
    }
}
