/*
 * Drives the invite-friends screen. A data-bound layout shows the user's inviter id, a code input
 * with a submit button, and a list of free-token items. The fragment asks FriendViewModel to
 * refresh, then reacts to its LiveData streams: errors, ad loading state, game info, the bound
 * friend code, lucky code results and offer wall results. Submitting a code or tapping a list item
 * calls into the view model or into the ad, share and clipboard helpers. Results come back as
 * dialogs, whose callbacks land in the listener methods implemented here, and loading dialogs go
 * through one LoadingDialogHandlerImpl held by the fragment.
 */
package app.brinefen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import analytics.report.EventReporter
import app.ad.OfferWallAdProvider
import app.ad.RewardedAdModel
import app.animation.BindingViewHolder
import app.animation.IdleState
import app.animation.OnceValue
import app.cache.CacheManager
import app.dialog.GameFinishedDialog
import app.dialog.GameFinishedDialog.OnGameFinishedListener
import app.dialog.LoadingDialogHandler
import app.dialog.LoadingDialogHandlerImpl
import app.dialog.MarkStarDialog
import app.dialog.OfferWallResultDialog
import app.dialog.OfferWallResultDialog.OfferWallResultListener
import app.error.NotLoggedInException
import app.ext.isAdapterAvailable
import app.ext.showToast
import app.ui.base.BackPressFragment
import app.ui.base.SplashActivity
import app.ui.binding.InviteFriendsBinding
import app.ui.binding.WinnerItemBaseBinding
import app.util.ShareManager
import com.solbeza.SolbezaApplication
import com.solbeza.core.FixLinearLayoutManager
import com.solbeza.dao.TodayModel
import com.solbeza.launch.LaunchLoginActivity
import com.solbeza.model.NodelInfo
import com.solbeza.model.UpdateGameValueInfo
import scratch.lotto.raffle.luckygold.R

class FriendsFragment : BackPressFragment(), View.OnClickListener,
    OnGameFinishedListener, LoadingDialogHandler,
    OfferWallResultListener {
    /**
     * Called by OfferWallResultDialog once a bonus is claimed; it hands the same info to a
     * GameFinishedDialog, whose own callbacks then arrive in onGameFinished or
     * onGameFinishedError.
     */
    override fun onOfferWallBonusClaimed(info: UpdateGameValueInfo) {
        val dialog = GameFinishedDialog.newInstance(info, 1_000, true)
        dialog.show(childFragmentManager, null)
    }

    /**
     * Any failure from GameFinishedDialog is only surfaced as a toast; a null exception passes a
     * null message to showToast.
     */
    override fun onGameFinishedError(requestCode: Int, exception: Exception?) {
        showToast(exception?.message)
    }

    /**
     * Only the submit button is handled; other views passed to this listener do nothing.
     */
    override fun onClick(v: View?) {
        if (v == binding.actionButton) {
            // Surrounding whitespace is trimmed before validation, so an input of "  " counts as
            // blank and the hint text is shown as a toast instead of sending a request.
            val inviteCode = binding.codeInput.text.trim().toString()
            if (inviteCode.isBlank()) {
                showToast(binding.codeInput.hint)
                return
            }
            // Sets the binding's loading flag to false before the request; the error observer sets
            // it back to true when a request fails.
            binding.setLoading(false)
            viewModel.bindFriendCode(inviteCode)
        }
    }

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: InviteFriendsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_friend_layout, container, false)
        return binding.root
    }


    /**
     * Both showLoadingWithTxtDialog and hideLoading go through this one instance.
     */
    private val luckyCodeNavigator = LoadingDialogHandlerImpl()


    /**
     * Handles a lucky code result from the view model: the code is shown in the input, which stays
     * editable only while the code is blank, and a non-blank code opens a GameFinishedDialog for
     * the "inputLuckyCode" game.
     */
    class LuckyCodeObserver(
        private val viewModel: FriendViewModel,
        private val fragment: FriendsFragment,
        private val rootView: View
    ) :
        Observer<OnceValue<String>> {
        override fun onChanged(oncevalue: OnceValue<String>) {
            // Only a non-null value from take() is acted on; a null leaves the screen unchanged.
            val data = oncevalue.take()
            if (data != null) {
                fragment.binding.setInviteCode(data)
                fragment.binding.setEnabled(data.isBlank())
                if (!data.isBlank()) {
                    val nodelInfo = viewModel.gameInfo.value
                    // Requires gameInfo to already hold a value and the today cache to hold a
                    // TodayModel; otherwise the cast or the !! throws after the code has been
                    // shown, and no dialog appears.
                    val todayModel = CacheManager.todayCache.value!! as TodayModel
                    val info = UpdateGameValueInfo(
                        "inputLuckyCode",
                        NodelInfo(),
                        nodelInfo!!,
                        todayModel.timestamp,
                        todayModel.today,
                        System.currentTimeMillis(),
                        "inputLuckyCode",
                        false
                    )
                    // Shown with the dialog's canonical class name as its tag, while the other
                    // dialogs in this fragment use a null tag.
                    val dialog = GameFinishedDialog.newInstance(info)
                    dialog.show(fragment.childFragmentManager, GameFinishedDialog::class.java.canonicalName)
                }
            }
        }
    }

    /**
     * Created lazily on first use and scoped to this fragment through ViewModelProviders.
     */
    private val viewModel: FriendViewModel by lazy {
        ViewModelProviders.of(this).get(FriendViewModel::class.java)
    }

    /**
     * Built on first access by AdapterFactory.
     */
    private val adapter: BrineFenAdapter by lazy(AdapterFactory)

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(itemView, savedInstanceState)

        // A NotLoggedInException wipes app data and restarts at the login screen in a fresh task.
        // The toast and loading reset below run for every error, including that one.
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer { err ->
            if (err is NotLoggedInException) {
                val context = itemView.context
                SolbezaApplication.instance.resetAppData()
                val intent = Intent(context, LaunchLoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
            showToast(err.message)
            binding.setLoading(true)
        })
        // IdleState shows the text loading dialog; every other state hides it.
        viewModel.adState.observe(
            viewLifecycleOwner,
            Observer { state -> if (state is IdleState) showLoadingWithTxtDialog(this) else hideLoading(this) })

        viewModel.gameInfo.observe(viewLifecycleOwner, Observer { info ->
            binding.setInviterId(info.number)
        })
        // The input is enabled only while no code is bound: null or "" leaves it editable, while a
        // code such as "AB12" locks it.
        viewModel.boundFriendCode.observe(viewLifecycleOwner, Observer { code ->
            binding.setInviteCode(code)
            binding.setEnabled(code.isNullOrBlank())
        })
        viewModel.luckyCodeResult.observe(viewLifecycleOwner, LuckyCodeObserver(viewModel, this, itemView))
        // Each non-null offer wall result opens an OfferWallResultDialog, whose claim callback is
        // onOfferWallBonusClaimed above.
        viewModel.offerWallResult.observe(viewLifecycleOwner, Observer {
            val info = it.take()
            if (info != null) {
                val dialog = OfferWallResultDialog.newInstance(info)
                dialog.show(childFragmentManager, null)
            }
        })
        // Starting state before any data arrives: input enabled, loading flag set, empty code.
        binding.setEnabled(true)
        binding.setLoading(true)
        binding.setInviteCode("")
        binding.tokensRecycler.layoutManager = FixLinearLayoutManager(binding.tokensRecycler.getContext())
        // List content comes from FreeTokenItemsProvider, not from the view model.
        val items = FreeTokenItemsProvider.buildFreeTokenItems()
        adapter.items = items
        binding.tokensRecycler.adapter = adapter
        binding.actionButton.setOnClickListener(this)
        adapter.setClickListener(object : BrineFenAdapter.OnItemClickListener {
            override fun onItemClick(holder: BindingViewHolder<WinnerItemBaseBinding>) {
                // Ignores taps on a holder without a usable adapter position, since
                // adapterPosition is used to look up the item below.
                if (!holder.isAdapterAvailable()) {
                    return
                }
                // The item's type picks the action: NoOpItemAnimator opens the offer wall ad,
                // BonusOpenState shares the user's own code and BonusClosedState copies it. Any
                // other type does nothing.
                when (val state = adapter.getItem(holder.adapterPosition).type) {
                    is NoOpItemAnimator -> {
                        // The offer wall only opens from a SplashActivity host; any other host
                        // ends the tap silently, before any event is reported.
                        val parent = activity as? SplashActivity ?: return
                        EventReporter.reportByName("click_offer_wall_item")
                        val ad = OfferWallAdProvider.getAvailableAd(parent, true)
                        // Any result that is not a RewardedAdModel, including null, counts as not
                        // ready and is reported under its own event name.
                        if (ad !is RewardedAdModel) {
                            EventReporter.reportByName("click_offer_wall_not_ready")
                            this@FriendsFragment.showToast(
                                this@FriendsFragment.getString(R.string.offer_wall_is_being_loaded),
                                Toast.LENGTH_LONG
                            )
                            return
                        }
                        try {
                            // Only a non-null value taken from the close event tells the view
                            // model to process the offer wall reward.
                            ad.observeRewardClose(this@FriendsFragment, true) {
                                val rewarded = it.take()
                                if (rewarded != null) {
                                    viewModel.onOfferWallAdResult()
                                }
                            }
                        } catch (err: Exception) {
                            // A failure while registering the close observer is printed and shown
                            // as a long toast; the tap has no other effect.
                            err.printStackTrace()
                            this@FriendsFragment.showToast(err.localizedMessage, Toast.LENGTH_LONG)
                        }
                    }
                    is BonusOpenState -> {
                        activity?.let {
                            // A missing own code falls back to an empty string here. The copy
                            // branch below ignores the tap instead.
                            ShareManager.startShare(it, viewModel.ownLuckyCode.value as String? ?: "")
                            EventReporter.reportByName("click_invite_friends")
                        }
                    }
                    is BonusClosedState -> {
                        // The ?: return exits onItemClick when no own code is known, so nothing is
                        // copied and no click event is reported.
                        SolbezaApplication.instance.copyToClipboard(
                            viewModel.ownLuckyCode.getValue() ?: return,
                            getString(R.string.copy_finished)
                        )
                        EventReporter.reportByName("click_your_lucky_code")
                    }
                }
            }
        })
        // Requested last, after every observer, the adapter and the click listeners are in place.
        viewModel.refresh()
    }

    /**
     * Results from GameFinishedDialog only lead to a MarkStarDialog, and only when isAutoClaimed()
     * is true; reqCode and info are not used.
     */
    override fun onGameFinished(reqCode: Int, info: UpdateGameValueInfo) {
        if (GameFinishedDialog.isAutoClaimed()) {
            val dialog = MarkStarDialog()
            dialog.show(childFragmentManager, null)
        }
    }

    /**
     * Counterpart to showLoadingWithTxtDialog, dismissing through the same handler.
     */
    fun hideLoading(activityOrFragment: LifecycleOwner) {
        luckyCodeNavigator.dismissLoadingDialog(activityOrFragment)
    }

    override fun showLoadingWithTxtDialog(
        activityOrFragment: LifecycleOwner,
        msg: String,
        cancelable: Boolean
    ) {
        luckyCodeNavigator.showLoadingWithTxtDialog(activityOrFragment, msg, cancelable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Function object used as the lazy initializer for adapter; each invoke returns a new
     * BrineFenAdapter.
     */
    object AdapterFactory : () -> BrineFenAdapter {
        override fun invoke(): BrineFenAdapter {
            return BrineFenAdapter()
        }

    }
}
