/*
 * Tests the profile tab of the main screen: each entry should start its own activity, the star
 * entry should show the rating dialog, the wheel entry should move navigation to the lucky wheel,
 * and the cash and token entries should start nothing while the config's view minimums are left as
 * served. profileTab reaches the tab by tapping its icon in MainFragment's bound layout, then
 * binds the tab's view to get its controls.
 */
package app.brinefen

import android.view.View
import androidx.databinding.DataBindingUtil
import app.cache.CacheManager
import app.dialog.MarkStarDialog
import app.ui.binding.MainTabBinding
import app.ui.binding.UserCenterBinding
import com.solbeza.main.MainActivity
import com.solbeza.main.MainFragment
import com.solbeza.reward.RewardCashActivity
import com.solbeza.reward.RewardTokenActivity
import com.solbeza.setting.EditUserInfoActivity
import com.solbeza.setting.FeedbackActivity
import com.solbeza.setting.LeaderboardActivity
import com.solbeza.setting.SettingActivity
import com.solbeza.soltavia.SoltaViaActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import scratch.lotto.raffle.luckygold.R

@RunWith(RobolectricTestRunner::class)
class MainSettingFragmentTest {
    private val kit = MainScreenKit()

    @After
    fun tearDown() = kit.stop()

    /** Opens the main screen and taps the profile tab. */
    private fun profileTab(act: MainActivity): Pair<MainSettingFragment, UserCenterBinding> {
        val main = kit.screen<MainFragment>(act)
        // The binding is made over the existing view, so the click lands on the real tab icon.
        DataBindingUtil.bind<MainTabBinding>(main.requireView())!!.settingTabIcon.performClick()
        kit.pump(300)
        // The tab fragment is looked up by its class name as the tag.
        val tab = main.childFragmentManager.findFragmentByTag(MainSettingFragment::class.java.name) as MainSettingFragment
        return tab to DataBindingUtil.bind(tab.requireView())!!
    }

    @Test
    fun entriesOpenTheirScreens() {
        val act = kit.launch()
        // Dropping both minimums to zero lets the cash and token entries open their screens; the
        // second test keeps the served values and expects them to stay shut.
        CacheManager.confCache.save(CacheManager.confCache.get()!!.copy(cashViewMin = 0, tokenViewMin = 0))
        val (tab, binding) = profileTab(act)
        val screens = listOf<Pair<View, Class<*>>>(
            binding.userInfoLayout to EditUserInfoActivity::class.java,
            binding.coinText to RewardCashActivity::class.java,
            binding.userIdText to RewardTokenActivity::class.java,
            binding.lottoButton to SoltaViaActivity::class.java,
            binding.leaderboardButton to LeaderboardActivity::class.java,
            binding.settingButton to SettingActivity::class.java,
            binding.feedbackButton to FeedbackActivity::class.java)
        // nextStartedActivity also removes the intent it returns, so each click is checked only
        // against the activity it started.
        for ((view, screen) in screens) {
            view.performClick()
            assertEquals(screen.name, shadowOf(act).nextStartedActivity?.component?.className)
        }
        binding.starButton.performClick()
        // Runs the dialog's pending show at once so the fragment list below already holds it.
        tab.childFragmentManager.executePendingTransactions()
        assertTrue(tab.childFragmentManager.fragments.any { it is MarkStarDialog })
        binding.wheelButton.performClick()
        kit.pump(300)
        assertEquals(R.id.gameLuckWheelFragment, kit.destination(act))
    }

    @Test
    fun redeemEntriesStayClosedBelowTheMinimum() {
        val act = kit.launch()
        val (_, binding) = profileTab(act)
        binding.coinText.performClick()
        binding.userIdText.performClick()
        // Null means neither click started any activity.
        assertNull(shadowOf(act).nextStartedActivity)
    }
}
