/*
 * Robolectric tests of the feedback screen. Each test starts a StandInServer, logs in and caches
 * the session, types text into the feedback box and clicks submit. It then checks what the server
 * recorded and whether the screen closed.
 */
package com.solbeza.setting

import android.widget.Button
import android.widget.EditText
import app.dialog.loginAndCache
import app.dialog.pumpUntil
import app.dialog.startServer
import com.solbeza.SolbezaApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import scratch.lotto.raffle.luckygold.R
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = startServer()
        loginAndCache()
        // Reset on the shared application instance before each test so a value left by an earlier
        // test does not carry over.
        SolbezaApplication.instance.isAppKilled = false
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Builds the activity through its full create, start and resume cycle, so the views exist
     * before the text is set and submit is clicked; the activity is returned for the assertions.
     */
    private fun submit(text: String): FeedbackActivity {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.feedback_et).setText(text)
        activity.findViewById<Button>(R.id.submit_feedback_btn).performClick()
        return activity
    }

    @Test
    fun feedbackIsSentTrimmedAndTheScreenCloses() {
        val activity = submit("  more wheels ")
        // The upload finishes asynchronously, so the test pumps until the screen finishes;
        // server.feedback must then hold exactly one entry whose content is the trimmed text.
        pumpUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals("more wheels", (server.feedback.single() as Map<*, *>)["content"])
    }

    @Test
    fun blankFeedbackIsRefused() {
        val activity = submit("   ")
        assertFalse(activity.findViewById<Button>(R.id.submit_feedback_btn).isEnabled)
        // Blank input is rejected with a toast that repeats the field's hint.
        assertEquals(activity.findViewById<EditText>(R.id.feedback_et).hint, ShadowToast.getTextOfLatestToast())
        // Waits up to a second for an upload or a finish, so the two checks below cannot pass
        // merely because nothing has run yet.
        pumpUntil(1_000) { server.feedback.isNotEmpty() || activity.isFinishing }
        assertTrue(server.feedback.isEmpty())
        assertFalse(activity.isFinishing)
    }
}
