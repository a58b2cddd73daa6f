/*
 * Converts density-independent pixels to pixels using the display metrics of a context and caches
 * common sizes. Each cached value is computed through dpToPx on its first read and then kept, so
 * it reflects the application's display metrics at that moment.
 */
package app.util

import android.content.Context
import android.util.TypedValue
import com.solbeza.SolbezaApplication

object DimensionUtil {
    val dp1 by lazy { dpToPx(1f) }
    /**
     * Fractional sizes stay fractional: at density 2.0 this is 3.0 pixels.
     */
    val dp1Point5 by lazy { dpToPx(1.5f) }
    val dp2 by lazy { dpToPx(2f) }
    val dp3 by lazy { dpToPx(3f) }
    val dp4 by lazy { dpToPx(4f) }
    val dp5 by lazy { dpToPx(5f) }
    val dp6 by lazy { dpToPx(6f) }
    val dp7 by lazy { dpToPx(7f) }
    val dp8 by lazy { dpToPx(8f) }
    val dp10 by lazy { dpToPx(10f) }
    val dp12 by lazy { dpToPx(12f) }
    val dp16 by lazy { dpToPx(16f) }
    val dp19 by lazy { dpToPx(19f) }
    val dp20 by lazy { dpToPx(20f) }
    val dp24 by lazy { dpToPx(24f) }
    val dp26 by lazy { dpToPx(26f) }
    val dp28 by lazy { dpToPx(28f) }
    val dp32 by lazy { dpToPx(32f) }
    val dp40 by lazy { dpToPx(40f) }
    val dp43 by lazy { dpToPx(43f) }
    val dp44 by lazy { dpToPx(44f) }
    val dp48 by lazy { dpToPx(48f) }
    val dp56 by lazy { dpToPx(56f) }
    val dp88 by lazy { dpToPx(88f) }
    val dp240 by lazy { dpToPx(240f) }
    val dp360 by lazy { dpToPx(360f) }

    /**
     * Loads this object, so the values above can be read from then on.
     */
    fun ensureInitialized() {
    }

    /**
     * The result is not rounded; for example, 10dp at density 2.75 gives 27.5. Pass a context to
     * use its resources' metrics instead of the application's.
     */
    fun dpToPx(dp: Float, context: Context = SolbezaApplication.instance): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

}
