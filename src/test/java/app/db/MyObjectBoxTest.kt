/*
 * Checks that starting the application opens the ObjectBox store with sixteen entity classes and
 * writes its data file under the app's files directory, at objectbox/objectbox/data.mdb.
 */
package app.db

import app.cache.AppBoxStoreHolder
import com.solbeza.SolbezaApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyObjectBoxTest {

    @Test
    fun applicationOpensTheStoreWithEveryEntity() {
        val app = RuntimeEnvironment.getApplication() as SolbezaApplication
        val store = AppBoxStoreHolder.appBoxStore
        assertFalse(store.isClosed)
        // This count has to follow the model whenever an entity is added or removed.
        assertEquals(16, store.allEntityClasses.size)
        assertTrue(File(app.filesDir, "objectbox/objectbox/data.mdb").exists())
    }
}
