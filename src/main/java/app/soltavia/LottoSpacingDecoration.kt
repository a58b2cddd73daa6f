/*
 * Gives every lottery ball cell the same padding on all four sides, so neighbouring cells end up
 * twice `spacing` apart. The default is 4dp in pixels, cut down to a whole number.
 */
package app.soltavia

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DimensionUtil

class LottoSpacingDecoration(private val spacing: Int = DimensionUtil.dp4.toInt()) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = spacing
        outRect.right = spacing
        outRect.top = spacing
        outRect.bottom = spacing


    }

}
