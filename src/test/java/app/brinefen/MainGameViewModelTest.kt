/*
 * Checks that MainGameViewModel.refreshData leaves the scratch-card list alone while the cached
 * day still matches the server's, and reloads it in full once the cached day is made stale,
 * reading the list from the live main screen.
 */
package app.brinefen

import androidx.lifecycle.ViewModelProvider
import app.cache.CacheManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainGameViewModelTest {
    private val kit = MainScreenKit()

    @After
    fun tearDown() = kit.stop()

    @Test
    fun refreshReloadsTheHomeDataOnlyOnANewDay() {
        val act = kit.launch()
        val vm = ViewModelProvider(act)[MainGameViewModel::class.java]
        vm.removeScratche("1")
        kit.pump(1100)
        vm.refreshData()
        // A condition that never holds makes this wait the full two seconds, so a reload, if one
        // came, would show in the list.
        kit.pumpUntil(2000) { false }
        assertEquals(listOf("2", "3"), kit.scratchCards(act))

        // The cached day is stale: the server's day differs, so the list comes back whole.
        CacheManager.todayCache.save(CacheManager.todayCache.findFirst()!!.apply { today = "2000-01-01" })
        kit.pump(1100)
        vm.refreshData()
        assertTrue(kit.pumpUntil { kit.scratchCards(act) == listOf("1", "2", "3") })
    }
}
