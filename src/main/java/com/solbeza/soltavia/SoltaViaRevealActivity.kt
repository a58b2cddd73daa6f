/*
 * Shows a lottery reveal screen: the user's numbers from the launching intent fill one horizontal
 * list, and six hidden cards fill another. The view model is asked for the draw result only after
 * its LiveData streams are observed. Each revealed ball fills the next hidden card and can
 * highlight the matching user number. A node result then enables the buttons and either opens the
 * game-finished dialog or clears the cache. Errors open a retry dialog whose retry repeats the
 * request, and loading state toggles a dialog handled by LoadingDialogHandlerImpl.
 */
package com.solbeza.soltavia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import analytics.report.EventReporter
import app.animation.BindingViewHolder
import app.animation.DataSource
import app.animation.IdleState
import app.animation.ItemList
import app.animation.SealedState
import app.cache.CacheManager
import app.dialog.GameFinishedDialog
import app.dialog.LoadingDialogHandler
import app.dialog.LoadingDialogHandlerImpl
import app.dialog.MarkStarDialog
import app.dialog.RetryDialog
import app.error.NetworkException
import app.error.ServerException
import app.ext.inflateByDataBinding
import app.ext.isAdapterAvailable
import app.ext.showToast
import app.soltavia.SoltaViaRevealViewModel
import app.soltavia.RevealNumber
import app.soltavia.RevealNumberAdapter
import app.ui.base.SplashActivity
import app.ui.binding.NumberCardBaseBinding
import com.solbeza.core.FixLinearLayoutManager
import com.solbeza.dao.TodayModel
import com.solbeza.model.LottoBaseInfo
import com.solbeza.model.LottoUserResultModel
import com.solbeza.model.NodelInfo
import com.solbeza.model.UpdateGameValueInfo
import kotlinx.android.synthetic.main.activity_lotto_reveal.*
import scratch.lotto.raffle.luckygold.R

class SoltaViaRevealActivity : SplashActivity(), LoadingDialogHandler,
    RetryDialog.OnRetryDialogListener, GameFinishedDialog.OnGameFinishedListener {
    /**
     * Set in onCreate from the intent extra before any view model request; the retry and node
     * paths read it later.
     */
    private lateinit var lottoInfo: LottoUserResultModel
    /**
     * Receives the loading-dialog calls this activity makes as a LoadingDialogHandler.
     */
    private val navigator = LoadingDialogHandlerImpl()

    private val revealAdapter: RevealAdapter by lazy { RevealAdapter() }

    /**
     * Only clears the view model cache; called after a game ends, on a 5003 server error, and when
     * the node result has no positive number.
     */
    fun resetReveal() {
        viewModel.clearCache()
    }

    /**
     * Network failures get a toast only, and a ServerException with code 5003 shows its message
     * and resets; any other error opens a retry dialog with code 10, which onRetry later receives.
     */
    override fun onGameFinishedError(code: Int, e: Exception?) =
        if (e is NetworkException)
            NetworkException.showNetworkErrorToast()
        else if (e is ServerException && e.code == 5003) {
            showToast(e.errorMsg)
            resetReveal()
        } else RetryDialog.newInstance(code = 10).show(supportFragmentManager, RetryDialog::class.java.name)

    companion object {
        const val KEY_LOTTO_RESULT = "KEY_LOTTO_RESULT"

        // Reads back what createIntent stored under KEY_LOTTO_RESULT; the extra must be present
        // and be a LottoUserResultModel, or the cast fails.
        fun getLottoResult(intent: Intent): LottoUserResultModel {
            val parcelableExtra: Parcelable = intent.getParcelableExtra(KEY_LOTTO_RESULT)
            return parcelableExtra as LottoUserResultModel
        }

        fun createIntent(ctx: Context, lottoResultInfo: LottoUserResultModel) =
            Intent(ctx, SoltaViaRevealActivity::class.java).run {
                putExtra(KEY_LOTTO_RESULT, lottoResultInfo)
            }
    }

    /**
     * Obtained through ViewModelProviders for this activity, so the same instance survives
     * configuration changes.
     */
    private val viewModel: SoltaViaRevealViewModel by lazy {
        ViewModelProviders.of(this).get(SoltaViaRevealViewModel::class.java)
    }
    private val userNumberAdapter:RevealNumberAdapter by lazy { RevealNumberAdapter() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lotto_reveal)
        //TODO:GA
        EventReporter.reportByName("play_lotto_view_result")
        lottoInfo = getLottoResult(intent)
        // numbers must be non-null; each user number starts unselected, and ballResultObserver
        // later sets isSelected by index.
        val userNumbers = lottoInfo.numbers!!.map { RevealNumber(it, false) }
        userNumberAdapter.items = userNumbers
        // Six cards with number -1 act as hidden placeholders; ballResultObserver fills the first
        // negative one, and RevealAdapter shows a negative number as "?".
        val unknownNumbers = MutableList(6) { RevealNumber(-1, false) }
        revealAdapter.items = unknownNumbers
        lotto_v_title_tv.visibility=View.VISIBLE
        lotto_v_title_tv.text = getString(R.string.xs_winning_numbers,lottoInfo.formatDay)
        lotto_hint_txt_tv.text = getString(R.string.reveal_now)
        // Scrolling is turned off on both lists, so the cards stay fixed in place.
        lotto_reveal_recycleview.layoutManager =
            FixLinearLayoutManager(lotto_reveal_recycleview.context, RecyclerView.HORIZONTAL, false).apply {
                scrollEnabled = false
            }
        lotto_reveal_recycleview.adapter = revealAdapter

        user_number_recycleview.layoutManager =
            FixLinearLayoutManager(user_number_recycleview.context, RecyclerView.HORIZONTAL, false).apply {
                scrollEnabled = false
            }
        user_number_recycleview.adapter = userNumberAdapter
        lotto_submit_btn_reveal.setOnClickListener {

            //TODO:验证数据缓存是否得当
            val bean = CacheManager.lottoBaseCache.get()!! as LottoBaseInfo
            // The cached LottoBaseInfo read just above must be non-null; the next screen is
            // started, the cache cleared and this screen finished.
            val it=SoltaViaActivity.createIntent(this,bean)

            startActivity(it)
            viewModel.clearCache()
            finish()
        }
        close_btn_lotto_reveal.setOnClickListener {
            // nodeResultObserver is what enables the submit button, so this check lets back
            // navigation through only once that button is enabled.
            if (lotto_submit_btn_reveal?.isEnabled == true) {
                onBackPressed()
            }
        }

        // Observers are registered before the request below, so the first emitted values reach
        // them.
        viewModel.run {
            revealInfoLive.observe(this@SoltaViaRevealActivity,LottoResultObserver)
            errorLiveData.observe(this@SoltaViaRevealActivity, errorObserver)
            loadingState.observe(this@SoltaViaRevealActivity, loadingObserver)
            ballResultLive.observe(this@SoltaViaRevealActivity, this@SoltaViaRevealActivity.ballResultObserver)
            nodeInfoLive.observe(this@SoltaViaRevealActivity,nodeResultObserver)

        }

        viewModel.requestLottoResult(
            lottoInfo.numbers!!,
            lottoInfo.day
        )

    }

    /**
     * Clears the cache, then shows MarkStarDialog only when GameFinishedDialog reports an auto
     * claim.
     */
    override fun onGameFinished(code: Int, info: UpdateGameValueInfo) {
        resetReveal()
        if (GameFinishedDialog.isAutoClaimed) {
            //弹出任务弹窗
            MarkStarDialog().show(supportFragmentManager,null)
        }
    }

    /**
     * Either code re-issues the result request with the same stored numbers and day.
     */
    override fun onRetry(code: Int) {
        if (code == 10) viewModel.requestLottoResult(
            lottoInfo.numbers!!,
            lottoInfo.day
        ) else
            viewModel.requestLottoResult(lottoInfo.numbers!!,
        lottoInfo.day)
    }

    override fun dismissLoadingDialog(activityOrFragment: LifecycleOwner) {
        navigator.dismissLoadingDialog(activityOrFragment)
    }

    override fun showLoadingWithTxtDialog(activityOrFragment: LifecycleOwner, txt: String, cancelable: Boolean) {
        navigator.showLoadingWithTxtDialog(activityOrFragment, txt, cancelable)
    }

    private val loadingObserver = Observer<SealedState> {
        // IdleState shows the text loading dialog, and any other state dismisses it.
        if (it is IdleState)
            showLoadingWithTxtDialog(this)
        else this.dismissLoadingDialog(this)
    }

    object LottoResultObserver:Observer<LottoUserResultModel>{
        override fun onChanged(result: LottoUserResultModel) {

        }
    }

    /**
     * Any error from the view model opens a retry dialog with default arguments.
     */
    private val errorObserver = Observer<Exception> {
        RetryDialog.newInstance().show(supportFragmentManager, RetryDialog::class.java.name)
    }
    private val ballResultObserver = Observer<RevealNumber> {
        // Picks the leftmost still-hidden card. For example, after balls filled indexes 0 and 1,
        // the next ball lands at index 2; once all six are filled, indexOfFirst returns -1 and
        // further balls are ignored.
        val targetIndex = revealAdapter.items.indexOfFirst { field -> field.number < 0 }
        if (targetIndex >= 0) {
            val target = revealAdapter.items[targetIndex]
            target.number = it.number
            target.isSelected = it.isSelected
            revealAdapter.notifyItemChanged(targetIndex)
            // selectedIndex points into the user number list, so a matched ball also highlights
            // that user number.
            if (it.isSelected && it.selectedIndex >= 0) {
                userNumberAdapter.items[it.selectedIndex].isSelected = true
                userNumberAdapter.notifyItemChanged(it.selectedIndex)
            }
        }

    }
    private val nodeResultObserver = Observer<NodelInfo> {
        // Enabling submit also unlocks the close button.
        lotto_submit_btn_reveal?.isEnabled = true
        if (it == null) {
            viewModel.clearCache()
        } else {
            // A positive number builds an UpdateGameValueInfo from today's cached timestamp and
            // the revealed day, both forced non-null. It then shows GameFinishedDialog, whose
            // outcome comes back through onGameFinished or onGameFinishedError. Zero or less just
            // resets.
            if (it.number > 0) {
                //弹出弹窗
                val updateInfo = UpdateGameValueInfo(
                    "lotto",
                    NodelInfo(),
                    it,
                    (CacheManager.todayCache.get() as TodayModel?)?.timestamp!!,
                    viewModel.revealInfoLive.value!!.day,
                    System.currentTimeMillis(),
                    "lotto",
                    false
                )

                GameFinishedDialog.newInstance(
                    updateInfo
                )
                    .show(supportFragmentManager, "javaClass")
            }else resetReveal()
        }
    }

    /**
     * Adapter for the six draw cards; it keeps its list in an ItemList and exposes it through
     * DataSource.
     */
    inner class RevealAdapter : RecyclerView.Adapter<BindingViewHolder<NumberCardBaseBinding>>(), DataSource<RevealNumber> {

        override fun getItemCount(): Int = size


        override fun onBindViewHolder(
            holder: BindingViewHolder<NumberCardBaseBinding>,
            position: Int
        ) {
            holder.binding.apply {
                // Binds from adapterPosition rather than the passed position, and only while the
                // holder is still attached to an adapter.
                if (holder.isAdapterAvailable()) {
                    val curIndex = holder.adapterPosition
                    val item = getItem(curIndex)
                    setHighlighted(item.isSelected)
                    // Only the card at index 5 is marked as a hit once revealed. For example,
                    // number 12 at index 5 shows "12", hit and not hidden, while -1 at any index
                    // shows "?" and is hidden.
                    setHit(item.number >= 0 && curIndex == 5)
                    setNumber(if (item.number>=0)"${item.number}" else "?")
                    setHidden(item.number<0)
                    executePendingBindings()
                }


            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindingViewHolder<NumberCardBaseBinding> =
            BindingViewHolder(
                parent.inflateByDataBinding(
                    R.layout.item_lotto_reveal_number
                ) as NumberCardBaseBinding
            )

        private val itemList: ItemList<RevealNumber> = ItemList()


        /**
         * Setting items does not notify the adapter; onCreate sets them before the adapter is
         * attached, and later changes go through notifyItemChanged.
         */
        override var items: List<RevealNumber>
            get() = itemList.items
            set(items) {
            this.itemList.items = items
        }
        fun getItem(position: Int): RevealNumber = itemList.getItem(position)
        val size: Int
            get() = itemList.count


    }

}
