/*
 * Tests which screen MarkStarDialog opens for a rating: five stars open the store page for the
 * app's package, and fewer open FeedbackActivity for a result in the same task. rate taps the star
 * row for the given count and returns the next activity the host started for a result.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.solbeza.setting.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import scratch.lotto.raffle.luckygold.R

@RunWith(RobolectricTestRunner::class)
class MarkStarDialogTest {
    private val host by lazy { Robolectric.buildActivity(DialogTestHost::class.java).setup().get() }

    private fun rate(stars: Int): ShadowActivity.IntentForResult {
        val dialog = MarkStarDialog()
        dialog.show(host.supportFragmentManager, null)
        // Star n sits at adapter position n - 1, so rate(5) taps position 4; the lookup is a
        // lambda so it can be run again while the looper is pumped.
        val holder = { dialog.view?.findViewById<RecyclerView>(R.id.ratingBarLayout)?.findViewHolderForAdapterPosition(stars - 1) }
        pumpUntil { holder() != null }
        holder()!!.itemView.performClick()
        pumpUntil { shadowOf(host).peekNextStartedActivityForResult() != null }
        return shadowOf(host).nextStartedActivityForResult
    }

    @Test
    fun fiveStarsOpenTheStorePage() {
        val started = rate(5)
        assertEquals(Intent.ACTION_VIEW, started.intent.action)
        assertEquals(Uri.parse("market://details?id=${host.packageName}"), started.intent.data)
    }

    @Test
    fun fewerStarsOpenFeedbackForAResult() {
        val started = rate(3)
        assertEquals(FeedbackActivity::class.java.name, started.intent.component?.className)
        assertEquals(0, started.intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        assertNotNull(started.requestCode)
    }
}
