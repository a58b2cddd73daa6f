/*
 * Shows the recent winners list. onViewCreated subscribes to the view model's error, load-state
 * and data LiveData with the view lifecycle as owner, attaches the adapter and then asks the view
 * model for the list. Results come back only through those observers. Errors become toasts, the
 * load state toggles a loading dialog through LoadingDialogHandlerImpl, and each data update
 * replaces the title text and the adapter's items.
 */
package app.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.solbeza.SolbezaApplication
import com.solbeza.core.FixLinearLayoutManager
import app.animation.IdleState
import app.dialog.LoadingDialogHandler
import app.dialog.LoadingDialogHandlerImpl
import app.ext.showToast
import app.setting.RecentWinnersViewModel
import app.ui.base.BackPressFragment
import scratch.lotto.raffle.luckygold.R

class RecentWinnersFragment : BackPressFragment(), LoadingDialogHandler {

    /**
     * Scoped to this fragment, so the same view model instance is returned when the view is
     * recreated while the fragment lives.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(RecentWinnersViewModel::class.java)
    }
    private val adapter by lazy { RecentWinnersAdapter() }
    /**
     * Every dialog show and dismiss is delegated to this handler, which implements the same
     * interface.
     */
    private val messageHandler = LoadingDialogHandlerImpl()

    companion object {

        // Resolved from the application on the first getTitle call and reused by every later call.
        private val recentTitle by lazy {
            SolbezaApplication.getInstance().getString(R.string.recent_winners)
        }

        fun getTitle() = recentTitle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.viewpager_fragment_recent_winners_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers use the view lifecycle as owner, which is not yet started here. No value is
        // delivered before the adapter is attached below.
        observeViewModel()

        // setup recyclerView
        val recyclerView = view.findViewById<RecyclerView>(R.id.winner_recycleview)
        recyclerView.layoutManager = FixLinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter

        // Runs after the observers are registered, so the reply reaches them once the view
        // lifecycle starts.
        viewModel.requestWinnerList()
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
        // handle error from viewModel
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            // A null message still produces a toast, with empty text.
            showToast(it.message ?: "")
        })

        viewModel.getWinnersLoadState().observe(viewLifecycleOwner, Observer {
            // IdleState shows the loading dialog and any other state dismisses it.
            if (it is IdleState)
                showLoadingWithTxtDialog(this)
            else
                hideLoading(this)
        })

        viewModel.getWinnersData().observe(viewLifecycleOwner, Observer {
            // The view is null once it has been destroyed, in which case the title update is
            // skipped; a null title blanks the text.
            view?.findViewById<TextView>(R.id.winner_title_tv)?.let { tv ->
                tv.text = it.title ?: ""
            }

            // The whole list is replaced and every row is rebound, with no item-level diffing.
            adapter.items = it.winnerList
            adapter.notifyDataSetChanged()
        })
    }
}
