package com.solbeza.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.wheel.ScratchGroupWrapper
import app.wheel.TextWheelItem
import app.wheel.WheelItemBase

/**
 * A 3x3 scratch card: the cells lie under a mask that touch wipes off. The wiped share is counted
 * on a coarse grid; past [COMPLETE_RATIO] the mask goes and the card is complete.
 */
class LuckScratchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    interface OnScratchListener {
        fun onScratchStart()
        fun onScratchReset()
        fun onScratchComplete()
    }

    private var listener: OnScratchListener? = null
    private var maskDrawable: Drawable = ColorDrawable(Color.GRAY)
    private var maskBitmap: Bitmap? = null
    private var cells: List<Any> = emptyList()
    private val scratched = BooleanArray(GRID * GRID)
    private var started = false
    private var finished = false
    private val path = Path()
    private var lastX = 0f
    private var lastY = 0f
    private val brush = resources.displayMetrics.density * 24
    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = brush * 2
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        textSize = resources.displayMetrics.density * 16
    }

    fun setOnScratchListener(l: OnScratchListener?) {
        listener = l
    }

    fun setMaskLayerDrawableIdres(resId: Int) {
        maskDrawable = context.getDrawable(resId) ?: maskDrawable
        maskBitmap = null
        invalidate()
    }

    /** Cells come row by row; a group cell shows its image, a text cell its text. */
    fun setItemsDrawIds(items: List<WheelItemBase>) {
        cells = items.map { item ->
            when (item) {
                is TextWheelItem -> item.txt
                is ScratchGroupWrapper -> {
                    val path = item.conf.imagePath
                    if (!path.isNullOrBlank()) {
                        BitmapFactory.decodeFile(path)?.let { BitmapDrawable(resources, it) } ?: ""
                    } else {
                        val id = resources.getIdentifier(item.conf.itemId, "drawable", context.packageName)
                        if (id != 0) context.getDrawable(id) ?: "" else ""
                    }
                }
            }
        }
        invalidate()
    }

    fun isScratchStarted(): Boolean = started

    fun isScratchFinished(): Boolean = finished

    fun resetScratch() {
        started = false
        finished = false
        scratched.fill(false)
        path.reset()
        maskBitmap = null
        invalidate()
        listener?.onScratchReset()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        maskBitmap = null
    }

    private fun mask(): Bitmap? {
        if (maskBitmap == null && width > 0 && height > 0) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            maskDrawable.setBounds(0, 0, width, height)
            maskDrawable.draw(canvas)
            canvas.drawPath(path, erasePaint)
            maskBitmap = bitmap
        }
        return maskBitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cw = width / 3f
        val ch = height / 3f
        cells.take(9).forEachIndexed { i, cell ->
            val left = (i % 3) * cw
            val top = (i / 3) * ch
            val pad = (minOf(cw, ch) * 0.1f).toInt()
            when (cell) {
                is Drawable -> {
                    cell.setBounds(left.toInt() + pad, top.toInt() + pad, (left + cw).toInt() - pad, (top + ch).toInt() - pad)
                    cell.draw(canvas)
                }
                is String -> cell.split("\n").forEachIndexed { line, text ->
                    canvas.drawText(text, left + cw / 2, top + ch / 2 + line * textPaint.textSize, textPaint)
                }
            }
        }
        if (!finished) mask()?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (finished || width == 0 || height == 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                lastX = event.x
                lastY = event.y
                path.moveTo(event.x, event.y)
                if (!started) {
                    started = true
                    listener?.onScratchStart()
                }
            }
            MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
            else -> return true
        }
        // Marks along the stroke from the last point, so fast moves leave no gaps.
        val steps = maxOf(1, (Math.hypot((event.x - lastX).toDouble(), (event.y - lastY).toDouble()) / (brush / 2)).toInt())
        for (s in 1..steps) markScratched(lastX + (event.x - lastX) * s / steps, lastY + (event.y - lastY) * s / steps)
        lastX = event.x
        lastY = event.y
        mask()?.let { Canvas(it).drawPath(path, erasePaint) }
        if (scratched.count { it } >= scratched.size * COMPLETE_RATIO) {
            finished = true
            invalidate()
            listener?.onScratchComplete()
        } else {
            invalidate()
        }
        return true
    }

    /** Marks the grid squares whose centres lie within the brush of (x, y). */
    private fun markScratched(x: Float, y: Float) {
        val sw = width.toFloat() / GRID
        val sh = height.toFloat() / GRID
        for (i in scratched.indices) {
            val dx = (i % GRID + 0.5f) * sw - x
            val dy = (i / GRID + 0.5f) * sh - y
            if (dx * dx + dy * dy <= brush * brush) scratched[i] = true
        }
    }

    companion object {
        private const val GRID = 10
        private const val COMPLETE_RATIO = 0.7f
    }
}
