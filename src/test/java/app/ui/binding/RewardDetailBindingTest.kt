/*
 * Sets the redeem screen's binding variables by hand and checks that executePendingBindings turns
 * them into the texts shown. The texts are formatted through the same string resources and
 * NumberFormatter that the app uses. The group's visibility reaches the email input only after a
 * measure and layout pass, so layOut runs before each visibility check.
 */
package app.ui.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.util.NumberFormatter
import com.solbeza.model.GiftCard
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import scratch.lotto.raffle.luckygold.R

@RunWith(RobolectricTestRunner::class)
class RewardDetailBindingTest {

    @Test
    fun giftCardAndRequestStateReachTheRedeemScreen() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = DataBindingUtil.inflate<RewardDetailBinding>(
            LayoutInflater.from(context), R.layout.activity_reward_detaiil, null, false)
        // A priceToken of 12000 is shown through xs_tokens with formatToken's grouping.
        binding.setGiftCard(GiftCard(description = "Any store", name = "Gift card 10", priceToken = 12000))
        binding.setButtonText("Submit")
        binding.setEmailAddress("me@example.com")
        binding.setGroupVisible(false)
        binding.executePendingBindings()

        val root = binding.root
        assertEquals("Gift card 10", binding.nameTv.text.toString())
        assertEquals(context.getString(R.string.xs_tokens, NumberFormatter.formatToken(12000)), binding.tokenTv.text.toString())
        assertEquals(context.getString(R.string.feature_xs, "Any store"), binding.featureTv.text.toString())
        assertEquals("Submit", binding.requestBindButton.text.toString())
        assertEquals("me@example.com", binding.emailTv.text.toString())
        // The group hides the email input it references once a layout pass runs.
        layOut(root)
        assertEquals(View.GONE, binding.yourEmailEd.visibility)

        // Flipping the variable needs another binding pass and another layout pass before the
        // input shows.
        binding.setGroupVisible(true)
        binding.executePendingBindings()
        layOut(root)
        assertEquals(View.VISIBLE, binding.yourEmailEd.visibility)
    }

    /**
     * Lays the tree out at a fixed 480 by 800 pixels with EXACTLY specs, so the result does not
     * depend on a parent.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
