/*
 * Button that centres its left drawable and text as one block by shifting the canvas before the
 * normal drawing.
 */
package com.solbeza.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class DrawableLeftCenterAppCompatButton(context: Context, attrs: AttributeSet?) :
    AppCompatButton(context, attrs) {

    override fun onDraw(canvas: Canvas?) {
        val comDrawables = compoundDrawables
        comDrawables?.get(0)?.apply {
            val contentLength = paint.measureText(text.toString()) + this.intrinsicWidth + compoundDrawablePadding
            // The shift is half the leftover width. Example: width 300, content 120 and paddings
            // of 20 and 20 give a shift of 70. A negative result gives no shift.
            val diff = (width - contentLength - paddingLeft - paddingEnd) / 2
            if (diff > 0)
                canvas?.translate(diff, 0f)
        }
        super.onDraw(canvas)
    }
}
