/*
 * Installs CrashReporter and checks that an exception left uncaught on a worker thread is written
 * as exactly one log in the error folder under luckyDir. The same exception must then reach the
 * handler that was the default before install.
 */
package app.animation

import com.solbeza.SolbezaApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CrashReporterTest {

    @Test
    fun uncaughtExceptionIsWrittenToTheErrorDirThenPassedOn() {
        val before = Thread.getDefaultUncaughtExceptionHandler()
        val passedOn = mutableListOf<Throwable>()
        try {
            // This recorder is set before install, so it is the handler the reporter passes
            // exceptions on to. The finally block puts back the default handler that was in place
            // before.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn += e }
            CrashReporter().install()
            // The uncaught handler runs on the dying thread before it ends. After join, both the
            // log and passedOn are therefore complete.
            Thread { throw IllegalStateException("boom in worker") }.apply { start(); join() }

            // listFiles gives null if the folder is missing, so !! fails there. single() demands
            // exactly one log file.
            val logs = File(SolbezaApplication.instance.luckyDir, "error").listFiles()!!
            assertTrue(logs.single().readText().contains("Exception: boom in worker"))
            assertEquals("boom in worker", passedOn.single().message)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }
}
