/*
 * Checks the Application object that Robolectric builds from the manifest, along with its helpers:
 * the singleton accessors, the start value of the killed-app flag, copying to the clipboard and
 * starting an activity by class.
 */
package com.solbeza

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SolbezaApplicationTest {

    @Test
    fun manifestApplicationStartsAndIsTheInstance() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is SolbezaApplication)
        assertSame(app, SolbezaApplication.instance)
        assertSame(app, SolbezaApplication.getInstance())
        // Until the launch screen clears it, screens restart the app from the launch screen.
        assertTrue(SolbezaApplication.instance.isAppKilled)
    }

    @Test
    fun copyToClipboardPutsTheTextOnTheClipboard() {
        SolbezaApplication.instance.copyToClipboard("LUCKY42", "Copied")
        val clipboard = SolbezaApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text is the first item of the primary clip.
        assertEquals("LUCKY42", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun startActivityByClassStartsItInANewTask() {
        val app = SolbezaApplication.instance
        app.startActivityByClass(clazz = Activity::class.java)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Activity::class.java.name, started.component!!.className)
        // An activity started from an application context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
