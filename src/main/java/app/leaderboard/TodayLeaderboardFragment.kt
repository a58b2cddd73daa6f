/*
 * Shows today's leaderboard through a data binding. onCreateView binds the inflated layout, and
 * onViewCreated attaches the adapter, subscribes to the view model's LiveData and requests the
 * list. Later resumes request it again only while the companion flag needsReload is true.
 * Observers push the user rank and the balance text into the binding, fill the adapter and toggle
 * the loading dialog from the load state.
 */
package app.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.solbeza.SolbezaApplication
import com.solbeza.core.FixLinearLayoutManager
import app.animation.IdleState
import app.dialog.LoadingDialogHandler
import app.dialog.LoadingDialogHandlerImpl
import app.ext.showToast
import app.setting.LeaderboardAdapter
import app.setting.LeaderboardPageViewModel
import app.ui.base.BackPressFragment
import app.ui.binding.LeaderboardBaseBinding
import scratch.lotto.raffle.luckygold.R

class TodayLeaderboardFragment : BackPressFragment(), LoadingDialogHandler {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mBind: LeaderboardBaseBinding
    private val adapter by lazy { LeaderboardAdapter() }
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(LeaderboardPageViewModel::class.java)
    }
    private val messageHandler = LoadingDialogHandlerImpl()

    companion object {

        // Resolved from the application on the first getTitle call and reused by every later call.
        private val todayTitle by lazy {
            SolbezaApplication.getInstance().getString(R.string.today_live_board)
        }

        fun getTitle() = todayTitle

        // Held in the companion, so it is shared by every instance and outlives any single
        // fragment. Nothing in this class clears it, so once set to true each resume issues a
        // request.
        private var needsReload = false

        fun setNeedsReload(value: Boolean) {
            needsReload = value
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.viewpager_fragment_leaderboard_layout, container, false)
        // bind returns null when the layout is not a data-binding layout, and the !! then throws.
        mBind = DataBindingUtil.bind(view)!!
        return view
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onViewCreated, so with the flag set the first display issues two
        // requests: one from onViewCreated and one here.
        if (needsReload)
            viewModel.requestLeaderList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup recyclerview
        val recyclerView = mBind.leaderboardList
        recyclerView.layoutManager = FixLinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter

        // The observers are registered before the request, so they receive its result.
        observeViewModel()
        viewModel.requestLeaderList()
    }

    fun hideLoading(activityOrFragment: LifecycleOwner) {
        messageHandler.dismissLoadingDialog(activityOrFragment)
    }

    override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String, cancelable: Boolean) {
        messageHandler.showLoadingWithTxtDialog(activityOrFragment, txt, cancelable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeViewModel() {
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            showToast(it.message ?: "")
        })

        viewModel.getLoadingState().observe(viewLifecycleOwner, Observer {
            // IdleState shows the loading dialog and any other state dismisses it.
            if (it is IdleState)
                showLoadingWithTxtDialog(this)
            else
                hideLoading(this)
        })

        viewModel.getUserRankLiveData().observe(viewLifecycleOwner, Observer {
            // The binding re-renders the user rank row from this value.
            mBind.setUserRank(it)
        })

        viewModel.getLeaderboardLiveData().observe(viewLifecycleOwner, Observer {
            mBind.setBalance(it.todayFormat)

            // A null list is treated as empty, so the adapter is cleared rather than left showing
            // the previous rows.
            val list = it.userRankList ?: emptyList()
            adapter.items = list
            adapter.notifyDataSetChanged()
        })
    }
}
