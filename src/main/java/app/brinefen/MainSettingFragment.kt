/*
 * Profile screen. It inflates its layout with data binding and refills it from the cached login
 * info whenever the fragment resumes or is shown again after being hidden. onClick compares the
 * clicked view with each bound view in turn and returns after the first match, reporting an
 * analytics event for most targets. Coin and user-id taps open a redeem screen only when
 * canRedeemCash or canRedeemTokens allow the current amount. The lotto tap chooses among three
 * screens by the cached draw state.
 */
package app.brinefen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import analytics.report.EventReporter
import app.cache.CacheManager
import app.dialog.MarkStarDialog
import app.ext.launchWithTryCatch
import app.ui.base.BackPressFragment
import app.ui.binding.UserCenterBinding
import com.solbeza.dao.TodayModel
import com.solbeza.soltavia.SoltaViaActivity
import com.solbeza.soltavia.SoltaViaRevealActivity
import com.solbeza.soltavia.SoltaViaTimingActivity
import com.solbeza.calvobex.GameLuckWheelFragment
import com.solbeza.main.AbsGameItem
import com.solbeza.main.GameItemWheelModel
import com.solbeza.model.HomeDateModel
import com.solbeza.model.LoginInfo
import com.solbeza.model.LottoBaseInfo
import com.solbeza.model.LottoUserResultModel
import com.solbeza.reward.RewardCashActivity
import com.solbeza.reward.RewardTokenActivity
import com.solbeza.setting.EditUserInfoActivity
import com.solbeza.setting.FeedbackActivity
import com.solbeza.setting.LeaderboardActivity
import com.solbeza.setting.SettingActivity
import scratch.lotto.raffle.luckygold.R

class MainSettingFragment : BackPressFragment(), View.OnClickListener, UnlockGate {
    /**
     * Set in onCreateView; any use before that throws because it is lateinit.
     */
    private lateinit var binding: UserCenterBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_main_setting_layout, container, false
        )
        return binding.root
    }

    /**
     * Show and hide transactions do not trigger onResume, so the user info is also refreshed here
     * when the fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) refreshUserInfo()
    }

    override fun onResume() {
        super.onResume()
        refreshUserInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.userInfoLayout.setOnClickListener(this)
        binding.coinText.setOnClickListener(this)
        binding.userIdText.setOnClickListener(this)
        binding.wheelButton.setOnClickListener(this)
        binding.lottoButton.setOnClickListener(this)
        binding.leaderboardButton.setOnClickListener(this)
        binding.settingButton.setOnClickListener(this)
        binding.feedbackButton.setOnClickListener(this)
        binding.starButton.setOnClickListener(this)
    }

    private fun refreshUserInfo() {
        // Reads the cache inside launchWithTryCatch; a null login info is passed to the binding as
        // it is.
        launchWithTryCatch {
            val loginInfo: LoginInfo? = CacheManager.loginInfoCache.get()
            binding.setLoginInfo(loginInfo)
        }
    }

    /**
     * A null view is ignored. Each branch returns, so at most one action runs per click.
     */
    override fun onClick(v: View?) {
        val mView = v ?: return
        if (mView == binding.userInfoLayout) {
            startActivity(Intent(mView.context, EditUserInfoActivity::class.java))
            EventReporter.reportByName("click_view_profile")
            return
        }
        if (mView == binding.coinText) {
            // Cash counts as 0 without login info. When canRedeemCash refuses, nothing opens and
            // no event is reported.
            val canRedeemCash = canRedeemCash(binding.loginInfo?.cash ?: 0)
            if (canRedeemCash) {
                startActivity(Intent(mView.context, RewardCashActivity::class.java))
                EventReporter.reportByName("click_profile_redeem_cash")
            }
            return
        }
        if (mView == binding.userIdText) {
            // Same rule as the coin tap, but for the token amount and the token redeem screen.
            val canRedeemTokens = canRedeemTokens(binding.loginInfo?.token ?: 0)
            if (canRedeemTokens) {
                startActivity(Intent(mView.context, RewardTokenActivity::class.java))
                EventReporter.reportByName("click_profile_redeem_tokens")
            }
            return
        }
        if (mView == binding.wheelButton) {
            // Both todayCache and wheelInfoCache must hold values here; !! throws if either is
            // null.
            val today: TodayModel = CacheManager.todayCache.get()!!
            val absGameItem = AbsGameItem(timestampFromHomeData = today.timestamp, today.today)
            val model = GameItemWheelModel(absGameItem = absGameItem, CacheManager.wheelInfoCache.get()!!)
            findNavController()
                .navigate(R.id.gameLuckWheelFragment, GameLuckWheelFragment.createArgs(model))
            EventReporter.reportByName("click_profile_lucky_spin")
            return
        }
        if (mView == binding.lottoButton) {
            val model: LottoUserResultModel? = CacheManager.lottoUserResultCache.get()
            val lottoBase: LottoBaseInfo? = CacheManager.lottoBaseCache.get()
            // The rules are tried in order: waiting for the draw, then ready to reveal, then lotto
            // open. If none holds, no screen opens but the click is still reported. Each branch
            // uses !!, so its cached value must be non-null whenever its rule holds.
            when {
                // Receives the fragment itself rather than a context, unlike the other two
                // branches.
                HomeDateModel.rules.isWaitingForDraw(model) -> SoltaViaTimingActivity.startFromLifecycle(this, model!!)
                HomeDateModel.rules.isReadyToReveal(model) -> startActivity(SoltaViaRevealActivity.createIntent(mView.context, model!!))
                HomeDateModel.rules.isLottoOpen() -> startActivity(SoltaViaActivity.IntentHelper.buildIntent(mView.context, lottoBase!!))
            }
            EventReporter.reportByName("click_profile_lotto")
            return
        }
        if (mView == binding.leaderboardButton) {
            startActivity(Intent(mView.context, LeaderboardActivity::class.java))
            EventReporter.reportByName("click_leader_board")
            return
        }
        if (mView == binding.settingButton) {
            startActivity(Intent(mView.context, SettingActivity::class.java))
            EventReporter.reportByName("click_settings")
            return
        }
        // Feedback and the star dialog are the only targets that report no event.
        if (mView == binding.feedbackButton) {
            startActivity(Intent(mView.context, FeedbackActivity::class.java))
            return
        }

        if (mView == binding.starButton) {
            val dialog = MarkStarDialog()
            // Shown through childFragmentManager with no tag, so it belongs to this fragment.
            dialog.show(childFragmentManager, null)
            return
        }
    }

    /**
     * Only delegates to super; binding is not cleared here and is replaced on the next
     * onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
