/*
 * Shows a daily check-in dialog: a grid of reward days built from the cached check-in record, plus
 * a claim button that passes the current day's reward to GameFinishedDialog. That child dialog
 * reports back through onGameFinished or onGameFinishedError. On success, or on server code 5003,
 * today is marked checked in, a CheckInDialogListener is told (parent fragment first, then the
 * activity) and the dialog dismisses. Other errors open RetryDialog, whose onRetry replays the
 * click.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.animation.BindingViewHolder
import app.animation.DataSource
import app.animation.ItemList
import app.animation.NetworkUtils
import app.cache.CacheManager
import app.error.NetworkException
import app.error.ServerException
import app.ext.inflateByDataBinding
import app.ext.isAdapterAvailable
import app.ext.showToast
import scratch.lotto.raffle.luckygold.R.id as ViewIds
import app.ui.base.BaseDialogFragment
import app.ui.binding.GoldInfoBaseBinding
import app.util.DailyPlayTracker
import com.solbeza.dao.TodayModel
import com.solbeza.model.CheckInDbModel
import com.solbeza.model.NodelInfo
import com.solbeza.model.UpdateGameValueInfo
import scratch.lotto.raffle.luckygold.R

class CheckInDialog : BaseDialogFragment(),
    GameFinishedDialog.OnGameFinishedListener,
    RetryDialog.OnRetryDialogListener {
    private val adapter by lazy { CheckInAdapter() }
    /**
     * Set only in onCreate; it stays uninitialized when the cache has no record, which
     * onViewCreated checks.
     */
    private lateinit var mCheckInfo: CheckInDbModel

    override fun onGameFinishedError(requestCode: Int, error: Exception?) {
        // The button was disabled on click, so it is re-enabled here whatever the error is.
        view?.findViewById<AppCompatButton>(ViewIds.clam_btn)?.isEnabled = true
        // server code 5003 is handled like a finished check-in
        if (error is ServerException && error.code == 5003) {
            showToast(error.errorMsg)
            val today = (CacheManager.todayCache.get() as TodayModel?)?.today
            DailyPlayTracker.markCheckedIn(today!!)
            val listener = parentFragment as? CheckInDialogListener
                ?: (activity as? CheckInDialogListener)
            listener?.onCheckInFinished()
            dismissAllowingStateLoss()
            return
        }
        // Any other failure, including a null error, which gives an empty message, offers a retry.
        RetryDialog.newInstance(msg = error?.message ?: "")
            .show(childFragmentManager, "javaClass")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no cached record there is nothing to list, so the dialog dismisses and leaves
        // mCheckInfo unset.
        val checkIn = CacheManager.checkInDbCache.get() as CheckInDbModel?
        if (checkIn == null) {
            dismissAllowingStateLoss()
            return
        }
        mCheckInfo = checkIn
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_check_in_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismissed in onCreate without a check-in record: nothing to show.
        if (!::mCheckInfo.isInitialized) return
        val list = arrayListOf<CheckInItemModel>()
        // Index 0 of the reward rules is skipped, so day numbers start at 1. Example: nine rules
        // and continueCheckInDays 3 give days 1–8, with days 1–3 enabled.
        mCheckInfo.checkInRewardRules!!.forEachIndexed { index, info ->
            if (index > 0) {
                val enable = index <= mCheckInfo.continueCheckInDays
                list += CheckInItemModel(dayNumber = index, info = info, checkEnable = enable)
            }
        }
        adapter.items = list
        view.findViewById<RecyclerView?>(ViewIds.check_in_recycleview)?.run {
            layoutManager = LayoutManagerFactory.createLayoutManager(context)
            adapter = this@CheckInDialog.adapter
        }
        view.findViewById<AppCompatButton>(ViewIds.clam_btn).setOnClickListener {
            // Offline taps show a toast and return before the button is disabled.
            val netWorkUtils = NetworkUtils.isNetworkAvailable(it.context)
            if (netWorkUtils.not()) {
                NetworkException.showNetworkErrorToast()
                return@setOnClickListener
            }
            // Blocks repeat claims while GameFinishedDialog runs; onGameFinishedError turns it
            // back on.
            it.isEnabled = false
            val checkIn = mCheckInfo
            // The claimed reward is the rule at index continueCheckInDays, the last enabled day in
            // the grid; with continueCheckInDays 3 it is day 3's entry.
            val entity = checkIn.checkInRewardRules!![checkIn.continueCheckInDays]
            val today = (CacheManager.todayCache.get()!! as TodayModel)
            val info =
                UpdateGameValueInfo(
                    "checkIn",
                    NodelInfo(),
                    entity,
                    today.timestamp,
                    today.today,
                    System.currentTimeMillis(),
                    "checkIn",
                    false
                )
            // Shown in the child fragment manager, whose parent is this dialog, the
            // OnGameFinishedListener here.
            GameFinishedDialog.newInstance(info = info)
                .show(childFragmentManager, "javaClass")
        }
    }

    override fun onGameFinished(requestCode: Int, info: UpdateGameValueInfo) {
        val today = (CacheManager.todayCache.get()!! as TodayModel).today
        DailyPlayTracker.markCheckedIn(today)
        val listener = parentFragment as? CheckInDialogListener
            ?: (activity as? CheckInDialogListener)
        listener?.onCheckInFinished()
        dismissAllowingStateLoss()
    }

    override fun onRetry(gameType: Int) {
        // Re-runs the whole claim handler, network check included; does nothing once the view is
        // gone.
        view?.findViewById<AppCompatButton>(ViewIds.clam_btn)?.performClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * DataSource is delegated to itemList, so the items assignment in onViewCreated and getItem
     * both go to that list.
     */
    private class CheckInAdapter(private val itemList: ItemList<CheckInItemModel> = ItemList()) : RecyclerView.Adapter<BindingViewHolder<GoldInfoBaseBinding>>(),
        DataSource<CheckInItemModel> by itemList{

        override fun getItemCount(): Int = itemList.count

        override fun onBindViewHolder(
            holder: BindingViewHolder<GoldInfoBaseBinding>,
            position: Int
        ) {
            if (holder.isAdapterAvailable()) {
                // Reads by the holder's current adapter position rather than the position
                // argument, and only when isAdapterAvailable holds.
                val item = itemList.getItem(holder.adapterPosition)
                holder.binding.run {
                    setItem(item)
                    executePendingBindings()
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindingViewHolder<GoldInfoBaseBinding> {
            val binding = parent.inflateByDataBinding<GoldInfoBaseBinding>(
                R.layout.item_chck_in
            )
            return BindingViewHolder(binding)
        }
    }

    /**
     * Implemented by the parent fragment or the host activity to learn that today's check-in is
     * done.
     */
    interface CheckInDialogListener {
        fun onCheckInFinished()
    }
}
