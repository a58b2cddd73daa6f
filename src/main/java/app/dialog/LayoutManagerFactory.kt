/*
 * Returns a three-column FixGridLayoutManager, typed as LinearLayoutManager, for the check-in
 * reward grid.
 */
package app.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.solbeza.core.FixGridLayoutManager

object LayoutManagerFactory {
    fun createLayoutManager(ctx: Context): LinearLayoutManager {
      return FixGridLayoutManager(ctx, 3)
    }
}
