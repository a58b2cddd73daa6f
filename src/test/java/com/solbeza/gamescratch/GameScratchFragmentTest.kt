/*
 * Plays scratch cards through MainScreenKit's MainActivity against its server. Each test opens a
 * card by name from the game list and scratches it with synthetic touch events. It then checks the
 * prize on the server, the return to the main screen and the remaining card list. NATIVE graphics
 * mode makes draw() render real pixels, which the mask check reads.
 */
package com.solbeza.gamescratch

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import app.brinefen.MainScreenKit
import app.ext.executeOrThrowBaseRes
import app.util.NumberFormatter
import com.solbeza.main.GameItemScratcheModel
import com.solbeza.main.MainActivity
import com.solbeza.widget.DrawableLeftCenterAppCompatButton
import com.solbeza.widget.LuckScratchView
import app.dialog.DoubleDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import scratch.lotto.raffle.luckygold.R

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameScratchFragmentTest {
    private val kit = MainScreenKit()

    @After
    fun tearDown() = kit.stop()

    private fun openCard(act: MainActivity, name: String) =
        kit.tap(act) { it is GameItemScratcheModel && it.scratcheModel.name == name }

    /** Wipes the whole card with one finger, row by row. */
    private fun scratch(act: MainActivity) {
        // Waits for layout, because the sweep below needs the view's size.
        assertTrue(kit.pumpUntil { act.findViewById<LuckScratchView>(R.id.luck_scratch_view)?.width ?: 0 > 0 })
        val view = act.findViewById<LuckScratchView>(R.id.luck_scratch_view)
        // Every event shares t as its down time, which makes the moves one gesture.
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float) =
            MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y, 0).also { view.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 0f, 0f)
        // Sweeps twelve rows per view height, each from the left edge to the right edge; y ends
        // one step past the bottom before the up event.
        val step = view.height / 12f
        var y = 0f
        while (y <= view.height) {
            touch(MotionEvent.ACTION_MOVE, 0f, y)
            touch(MotionEvent.ACTION_MOVE, view.width.toFloat(), y)
            y += step
        }
        touch(MotionEvent.ACTION_UP, view.width.toFloat(), y)
    }

    private fun serverTokens() = kit.api.getUserInfo().executeOrThrowBaseRes().token

    @Test
    fun scratchedCardPaysItsPrizeAndLeavesTheList() {
        val act = kit.launch()
        openCard(act, "1")
        assertEquals(R.id.gameScratchFragment, kit.destination(act))
        // Before any touch the mask's grey covers the first cell's centre
        assertTrue(kit.pumpUntil { act.findViewById<LuckScratchView>(R.id.luck_scratch_view)?.width ?: 0 > 0 })
        val view = act.findViewById<LuckScratchView>(R.id.luck_scratch_view)
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // Reads the pixel at a sixth of the width and a sixth of the height.
        assertEquals(0xFFB0BEC5.toInt(), shot.getPixel(view.width / 6, view.height / 6))
        scratch(act)
        assertTrue(kit.pumpUntil { kit.destination(act) == R.id.mainFragment })
        // Card 1 pays 100 tokens.
        assertEquals(100L, serverTokens())
        // The result is not asserted; the next line checks the list.
        kit.pumpUntil { "1" !in kit.scratchCards(act) }
        assertEquals(listOf("2", "3"), kit.scratchCards(act))
        assertEquals(NumberFormatter.formatToken(100), act.findViewById<TextView>(R.id.token_main_tv).text.toString())
    }

    @Test
    fun doublingThroughAnAdDoublesThePrize() {
        val act = kit.launch(ads = true)
        openCard(act, "1")
        scratch(act)
        val screen = kit.screen<GameScratchFragment>(act)
        assertTrue(kit.pumpUntil { screen.childFragmentManager.fragments.any { it is DoubleDialog } })
        val dialog = screen.childFragmentManager.fragments.first { it is DoubleDialog } as DoubleDialog
        kit.find(dialog.requireView(), DrawableLeftCenterAppCompatButton::class.java)!!.performClick()
        assertTrue(kit.pumpUntil { kit.destination(act) == R.id.mainFragment })
        // Doubling after the ad gives 200 tokens.
        assertEquals(200L, serverTokens())
    }

    @Test
    fun lockedCardOpensOnlyAfterItsAd() {
        val act = kit.launch()
        openCard(act, "3")
        // Without ads, the locked card leaves the app on the main screen.
        assertEquals(R.id.mainFragment, kit.destination(act))
        // A second launch with ads opens the same card.
        kit.launch(ads = true).let { withAds ->
            openCard(withAds, "3")
            assertTrue(kit.pumpUntil { kit.destination(withAds) == R.id.gameScratchFragment })
        }
        // The first activity still never reached the scratch screen.
        assertFalse(kit.destination(act) == R.id.gameScratchFragment)
    }
}
