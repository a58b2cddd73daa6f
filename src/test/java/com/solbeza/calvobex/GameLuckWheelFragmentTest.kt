/*
 * Plays the wheel game through MainScreenKit's MainActivity and its StandInServer, checking
 * balances both on the server and on screen. rig() replaces the server's private random source so
 * the spin result is fixed. openWheel() funds the account at launch and taps into the wheel
 * screen. spinUntilBack() clicks a spin button and waits until the server balance reaches the
 * expected value, then until the wheel is ready and the shown token text matches.
 */
package com.solbeza.calvobex

import android.view.View
import android.widget.TextView
import app.brinefen.MainScreenKit
import app.cache.CacheManager
import app.dialog.DoubleDialog
import app.ext.executeOrThrowBaseRes
import app.util.NumberFormatter
import com.solbeza.main.GameItemWheelModel
import com.solbeza.main.MainActivity
import com.solbeza.model.NodelInfo
import com.solbeza.model.UpdateGameValueInfo
import com.solbeza.model.UpdateGameValueReq
import com.solbeza.widget.DrawableLeftCenterAppCompatButton
import com.solbeza.widget.LuckWheelView
import java.util.Random
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import scratch.lotto.raffle.luckygold.R
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class GameLuckWheelFragmentTest {
    private val kit = MainScreenKit()

    @After
    fun tearDown() = kit.stop()

    /** The stand-in's wheel stops on [index] of its rules (20, 50, 100, ... tokens), doubled or not. */
    private fun rig(index: Int, doubled: Boolean) =
        StandInServer::class.java.getDeclaredField("random").apply { isAccessible = true }
            .set(kit.server, object : Random() {
                // A call with bound 10 returns 0 when doubled is set and 1 otherwise; any other
                // bound returns index.
                override fun nextInt(bound: Int) = if (bound == 10) (if (doubled) 0 else 1) else index
            })

    /** Opens the wheel from the game list with [tokens] on the account. */
    private fun openWheel(tokens: Long, ads: Boolean = false): MainActivity {
        val act = kit.launch(ads) {
            // Funds the account through a specialReward action inside launch's setup block, before
            // the screen reads the balance.
            if (tokens > 0) kit.api.addAction(UpdateGameValueReq(UpdateGameValueInfo("specialReward", NodelInfo(),
                NodelInfo(unit = "token", number = tokens), 0, "", 0, "specialReward", false))).executeOrThrowBaseRes()
        }
        kit.tap(act) { it is GameItemWheelModel }
        assertEquals(R.id.gameLuckWheelFragment, kit.destination(act))
        return act
    }

    private fun serverTokens() = kit.api.getUserInfo().executeOrThrowBaseRes().token

    private fun spinUntilBack(act: MainActivity, button: Int, tokensAfter: Long) {
        act.findViewById<View>(button).performClick()
        // Waits for the server first, then for the wheel's stop and the refreshed token text,
        // because the screen catches up later.
        assertTrue(kit.pumpUntil { serverTokens() == tokensAfter })
        assertTrue(kit.pumpUntil { act.findViewById<LuckWheelView>(R.id.luck_wheel_view).isReady() &&
            act.findViewById<TextView>(R.id.token_tv).text.toString() == NumberFormatter.formatToken(tokensAfter) })
    }

    @Test
    fun tokenSpinPaysTheServersResultAndDeductsTheCost() {
        rig(index = 1, doubled = false)
        val act = openWheel(tokens = 200)
        // Index 1 pays 50 and a token spin costs 100, so the balance ends at 200 - 100 + 50 = 150.
        spinUntilBack(act, R.id.wheel_token_btn, 200 - 100 + 50)
    }

    @Test
    fun freeSpinPlaysAfterAnAd() {
        rig(index = 0, doubled = false)
        // With no tokens and ads on, only the free button can play.
        val act = openWheel(tokens = 0, ads = true)
        spinUntilBack(act, R.id.wheel_free_btn, 20)
        // After one free spin the label is formatted with 2 and 3.
        assertEquals(act.getString(R.string.free_ad_number, 2, 3), act.findViewById<TextView>(R.id.wheel_free_tv).text)
    }

    @Test
    fun doubledResultPaysTwiceAfterAnAd() {
        // Index 2 pays 100, and doubling makes it 200, so the balance ends at 200 - 100 + 200 =
        // 300.
        rig(index = 2, doubled = true)
        val act = openWheel(tokens = 200, ads = true)
        act.findViewById<View>(R.id.wheel_token_btn).performClick()
        val screen = kit.screen<GameLuckWheelFragment>(act)
        assertTrue(kit.pumpUntil { screen.childFragmentManager.fragments.any { it is DoubleDialog } })
        val dialog = screen.childFragmentManager.fragments.first { it is DoubleDialog } as DoubleDialog
        // Finds the dialog's button by widget class; with ads on, clicking it books the doubled
        // prize.
        kit.find(dialog.requireView(), DrawableLeftCenterAppCompatButton::class.java)!!.performClick()
        assertTrue(kit.pumpUntil { serverTokens() == 200 - 100 + 2 * 100L })
    }

    @Test
    fun spinIsRefusedWhenTokensAreShort() {
        // 50 tokens is below the spin cost of 100, so no rig is set.
        val act = openWheel(tokens = 50)
        act.findViewById<View>(R.id.wheel_token_btn).performClick()
        assertTrue(kit.pumpUntil { ShadowToast.getTextOfLatestToast() == "Not enough tokens" })
        assertTrue(act.findViewById<LuckWheelView>(R.id.luck_wheel_view).isReady())
        assertEquals(50L, serverTokens())
    }

    @Test
    fun spinTheServerRefusesLeavesTheCachedBalanceAsItWas() {
        val act = openWheel(tokens = 200)
        // A spin paid elsewhere leaves the account 40 tokens, which the cached 200 doesn't know.
        kit.api.addAction(UpdateGameValueReq(UpdateGameValueInfo("roulette", NodelInfo(unit = "token", number = 160),
            NodelInfo(), 0, "", 1, "roulette", false))).executeOrThrowBaseRes()
        // The client still sees 200 and sends the spin, and the server refuses it.
        act.findViewById<View>(R.id.wheel_token_btn).performClick()
        assertTrue(kit.pumpUntil { ShadowToast.getTextOfLatestToast() == "Insufficient balance" })
        // A refused spin must leave the cached balance unchanged.
        assertEquals(200L, CacheManager.loginInfoCache.get()!!.token)
    }
}
