/*
 * Draws a dashed line through the view's centre, horizontal or vertical according to
 * orientationMode. Colour, dash length and stroke width are read from the DashLineView styleable.
 * The paint is created in onMeasure and onDraw force-unwraps it, so drawing relies on measurement
 * having run first.
 */
package com.solbeza.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.util.DimensionUtil
import scratch.lotto.raffle.luckygold.R

class DashLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {
    var orientationMode = 0 // 0:horizontal 1:vertical
    private var linePaint: Paint? = null
    var lineLenght: Float = 0.toFloat()// line length and there are space length
    var spaceLenght: Float = 0.toFloat()
    var lineWidth: Float = 0.toFloat()// line thickness
    var lineColor: Int = 0// line color
    var strokeWidth: Float = 0.toFloat()

    /**
     * The dp3 dash length and WHITE set first are overwritten by the attribute reads below, whose
     * defaults are dp4, BLACK and dp2 stroke. spaceLenght keeps dp3.
     */
    init {
        this.lineLenght = DimensionUtil.dp3
        this.spaceLenght = DimensionUtil.dp3
        lineColor = Color.WHITE
        // 取得自定义控件属性值
        val a = context.obtainStyledAttributes(attrs,
                R.styleable.DashLineView)
        orientationMode = a.getInt(3, 0)
        lineColor = a.getColor(0, Color.BLACK)
        lineLenght = a.getDimension(2, DimensionUtil.dp4)
        strokeWidth = a.getDimension(1, DimensionUtil.dp2)
        a.recycle()
    }

    /**
     * Steps along the axis in lineLenght increments, alternating an opaque dash with a transparent
     * gap of the same length. Example: width 20 with lineLenght 4 draws dashes at 0, 8 and 16 and
     * gaps at 4 and 12. The last dash may run past the edge.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val x0 = width / 2.0f
        val y0 = height / 2.0f
        var doDraw = false
        if (orientationMode == 0) {// 水平
            var startX = 0f
            while (startX < width) {
                if (doDraw) {
                    linePaint?.color = Color.TRANSPARENT
                } else {
                    linePaint?.color = lineColor
                }
                canvas?.drawLine(startX, y0, startX + lineLenght, y0, linePaint!!)
                doDraw = !doDraw
                // lineLenght must be positive, because with zero startX never advances and the
                // loop does not end.
                startX += lineLenght
            }
        } else {// 垂直
            var startY = 0f
            while (startY < height) {
                if (doDraw) {
                    linePaint?.color = Color.TRANSPARENT
                } else {
                    linePaint?.color = lineColor
                }
                canvas?.drawLine(x0, startY, x0, startY + lineLenght,
                        linePaint!!)
                doDraw = !doDraw
                startY += lineLenght
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Built only once, so a later strokeWidth change never reaches the paint. Colour changes
        // still show, because onDraw resets the colour on every segment.
        if (linePaint == null) {
            linePaint = Paint()
            linePaint?.setAntiAlias(true) // 抗锯齿
            linePaint?.isDither = true // 防抖动
            linePaint?.style = Paint.Style.STROKE // 设置线性效果
            linePaint?.color = lineColor // 设置线的颜色
            linePaint?.strokeWidth = strokeWidth // 设置线宽
        }
    }
}
