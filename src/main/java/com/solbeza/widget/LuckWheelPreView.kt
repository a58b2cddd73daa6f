package com.solbeza.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.wheel.ElementInfo
import app.wheel.LuckWheelElement
import com.solbeza.model.WheelInfo

/**
 * Draws a wheel of the rules of a [WheelInfo], one sector each, clockwise from the pointer at the
 * top; the selected sector is drawn in its own colour.
 */
open class LuckWheelPreView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    protected var elements: List<ElementInfo> = emptyList()
    /** Clockwise turn of the wheel, in degrees. */
    protected var rotationAngle = 0f
    private val oval = RectF()
    private val sectorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        textSize = resources.displayMetrics.density * 12
    }
    private val pointer = Path()

    /** index marks a sector as selected; -1 selects none. */
    fun bind(info: WheelInfo, index: Int) {
        val sweep = 360f / maxOf(1, info.rules.size)
        elements = info.rules.mapIndexed { i, rule ->
            ElementInfo(
                i * sweep, (i + 1) * sweep,
                LuckWheelElement(
                    txt = rule.formatAmount(), id = i.toString(), selected = i == index,
                    backColor = if (i % 2 == 0) COLOR_EVEN else COLOR_ODD
                )
            )
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val r = minOf(cx, cy) * 0.9f
        oval.set(cx - r, cy - r, cx + r, cy + r)
        canvas.save()
        canvas.rotate(rotationAngle, cx, cy)
        for (e in elements) {
            sectorPaint.color = if (e.element.selected) COLOR_SELECTED else e.element.backColor
            canvas.drawArc(oval, e.minAngle - 90, e.maxAngle - e.minAngle, true, sectorPaint)
            canvas.save()
            canvas.rotate((e.minAngle + e.maxAngle) / 2, cx, cy)
            canvas.drawText(e.element.txt, cx, cy - r * 0.65f, textPaint)
            canvas.restore()
        }
        canvas.restore()
        sectorPaint.color = Color.RED
        pointer.reset()
        pointer.moveTo(cx - r * 0.08f, cy - r - r * 0.08f)
        pointer.lineTo(cx + r * 0.08f, cy - r - r * 0.08f)
        pointer.lineTo(cx, cy - r + r * 0.12f)
        pointer.close()
        canvas.drawPath(pointer, sectorPaint)
    }

    companion object {
        private const val COLOR_EVEN = 0xFFFFE082.toInt()
        private const val COLOR_ODD = 0xFFFFFFFF.toInt()
        private const val COLOR_SELECTED = 0xFF81C784.toInt()
    }
}
