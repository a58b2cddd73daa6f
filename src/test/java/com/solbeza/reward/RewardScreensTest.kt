/*
 * Exercises the reward screens against a StandInServer with a user who is freshly logged in and
 * cached. earn credits cash or tokens through the addAction API and caches the returned user, so
 * screens opened afterwards see the new balance. returnLocation answers the location screen a
 * reward screen opened with the result of a real locate run. The tests cover a cash-out with
 * PayPal, a gift card redeemed from the token list, and the not-enough and sold-out states.
 */
package com.solbeza.reward

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.cache.CacheManager
import app.dialog.loginAndCache
import app.dialog.pumpUntil
import app.dialog.startServer
import app.ext.executeOrThrowBaseRes
import app.network2.ApiProvider
import app.reward.CashAvailableFragment
import app.reward.CashNotEnoughFragment
import app.reward.CashUnavailableFragment
import app.ui.binding.RewardDetailBinding
import com.solbeza.SolbezaApplication
import com.solbeza.location.LocationActivity
import com.solbeza.location.locate
import com.solbeza.model.GiftCard
import com.solbeza.model.NodelInfo
import com.solbeza.model.UpdateGameValueInfo
import com.solbeza.model.UpdateGameValueReq
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import scratch.lotto.raffle.luckygold.R
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class RewardScreensTest {
    private lateinit var server: StandInServer
    /**
     * Fetched from ApiProvider on each use.
     */
    private val api get() = ApiProvider.getAppServiceApi()

    @Before
    fun setUp() {
        server = startServer()
        // Clears the app's killed flag before any screen is built.
        SolbezaApplication.instance.isAppKilled = false
        loginAndCache("device-rewards")
    }

    @After
    fun tearDown() = server.stop()

    /** Credits [number] of [unit] on the server and caches the new balance. */
    private fun earn(unit: String, number: Long) = CacheManager.loginInfoCache.save(api.addAction(UpdateGameValueReq(UpdateGameValueInfo("specialReward",
        NodelInfo(), NodelInfo(unit = unit, number = number), 0, "", 0, "specialReward", false))).executeOrThrowBaseRes())

    /**
     * Waits until the activity has put a fragment in cash_fragment_layout. The tests show that
     * fragment changes with the user's cash: available after 500 cash, not enough with none,
     * unavailable after a cash-out.
     */
    private fun cashScreen() = Robolectric.buildActivity(RewardCashActivity::class.java).setup().get()
        .also { act -> pumpUntil { shown(act) != null } }

    private fun shown(act: RewardCashActivity) = act.supportFragmentManager.findFragmentById(R.id.cash_fragment_layout)

    private fun detail(card: GiftCard) = Robolectric.buildActivity(RewardDetailActivity::class.java,
        RewardDetailActivity.createIntent(SolbezaApplication.instance, card, null)).setup().get()

    /**
     * mBind is private, so reflection reads the data binding to reach its views.
     */
    private fun RewardDetailActivity.bind() =
        RewardDetailActivity::class.java.getDeclaredField("mBind").apply { isAccessible = true }.get(this) as RewardDetailBinding

    /** Answers the location screen [act] opened with what a real run of it returns. */
    private fun returnLocation(act: Activity) {
        // The screen must have started LocationActivity. Its request is then answered with the
        // result code and intent of a separate locate run.
        val started = shadowOf(act).nextStartedActivity
        assertEquals(LocationActivity::class.java.name, started.component?.className)
        val location = locate()
        shadowOf(act).receiveResult(started, shadowOf(location).resultCode, shadowOf(location).resultIntent)
    }

    @Test
    fun cashOutIsSentWithEmailPaypalAndLocationThenShownPending() {
        earn("cash", 500)
        val act = cashScreen()
        assertTrue(shown(act) is CashAvailableFragment)
        act.findViewById<EditText>(R.id.email_ed).setText("me@example.com")
        act.findViewById<EditText>(R.id.paypal_account_ed).setText("pay@example.com")
        // Submitting first opens the location screen. The redeem is sent only after its result
        // comes back.
        act.findViewById<View>(R.id.cash_submit_btn).performClick()
        returnLocation(act)
        pumpUntil { act.isFinishing }
        // single fails unless exactly one redeem reached the server.
        val sent = server.redeems.single()
        // The email is sent as receiverName and the PayPal account as wayName.
        assertEquals(listOf("cash", "me@example.com", "pay@example.com"), listOf(sent["redeemType"], sent["receiverName"], sent["wayName"]))
        // receiverAddress carries the locality that locate geocoded.
        assertTrue(sent["receiverAddress"].toString().contains("Springfield"))
        // The cash-out takes all 500, so the balance is 0 and a new cash screen shows the
        // unavailable state.
        assertEquals(0L, api.getUserInfo().executeOrThrowBaseRes().cash)
        assertTrue(shown(cashScreen()) is CashUnavailableFragment)
    }

    @Test
    fun giftCardIsRedeemedFromTheListAndItsTokensDeducted() {
        earn("token", 60000)
        val list = Robolectric.buildActivity(RewardTokenActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.reward_recycleview)
        // The list loads asynchronously, so this waits for its first row to be bound.
        pumpUntil { rv.findViewHolderForAdapterPosition(0) != null }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The row click starts the detail screen. That recorded intent is used to build it.
        val act = Robolectric.buildActivity(RewardDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // A blank email is refused with the field's hint, and no location is asked for
        act.bind().requestBindButton.performClick()
        // A blank email does not start the location screen.
        assertNull(shadowOf(act).nextStartedActivity)
        assertEquals(act.getString(R.string.reward_email_hint), ShadowToast.getTextOfLatestToast())
        act.bind().emailEd.setText("me@example.com")
        act.bind().requestBindButton.performClick()
        returnLocation(act)
        pumpUntil { act.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
        val sent = server.redeems.single()
        // The first card in the list has targetedId 1.
        assertEquals(listOf("gift_card", "me@example.com", 1L), listOf(sent["redeemType"], sent["receiverName"], (sent["targetedId"] as Number).toLong()))
        // The 60000 earned tokens minus the card's price leave 10000, so the card cost 50000.
        assertEquals(10000L, api.getUserInfo().executeOrThrowBaseRes().token)
    }

    @Test
    fun notEnoughAndOutOfStock() {
        // With nothing earned, the cash screen shows the not-enough state.
        assertTrue(shown(cashScreen()) is CashNotEnoughFragment)
        val card = api.getGiftCardsInfo().executeOrThrowBaseRes().giftCardList!!.first()
        val poor = detail(card)
        // With too few tokens, the detail button reads free tokens, and clicking it starts an
        // activity with KEY_HOME_TAB_ID 1.
        assertEquals(poor.getString(R.string.free_tokens), poor.bind().requestBindButton.text.toString())
        poor.bind().requestBindButton.performClick()
        assertEquals(1, shadowOf(poor).nextStartedActivity.getIntExtra("KEY_HOME_TAB_ID", 0))
        earn("token", 60000)
        // A copy with leftCount 0 is the same card out of stock. Even with enough tokens, the
        // email line shows the restock text.
        val soldOut = detail(card.copy(leftCount = 0))
        assertEquals(soldOut.getString(R.string.the_prize_will_be_restocked_soon), soldOut.bind().emailTv.text.toString())
    }
}
