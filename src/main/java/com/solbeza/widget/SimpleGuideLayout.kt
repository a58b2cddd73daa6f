/*
 * Frame layout that presents a guide around an anchor view. It redraws the anchor on top of its
 * own content, lays its first child just below the anchor and can put an invisible click target
 * over the anchor. setAnchorView stores the anchor and requests layout. onLayout then places
 * children from the anchor's bounds, and onDraw copies the anchor using the same bounds. Those
 * bounds are in the anchor's parent's coordinates, so everything lines up only when that parent
 * shares this layout's origin.
 */
package com.solbeza.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.MarginLayoutParamsCompat

/**
 * 支持在目标View上方展示画面，并可设置回调
 */

class SimpleGuideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var anchorView: View? = null
    private val anchorRect = Rect()
    private var anchorClickView: View? = null

    init {
        // FrameLayout skips onDraw by default, and without this the anchor copy would never be
        // drawn.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制对应的anchor view
        anchorView?.let {
            // 获取anchorView的显示区域
            anchorView?.getHitRect(anchorRect)
            // Saving and restoring keeps the clip and translation from affecting later drawing.
            canvas.save()
            // 设置绘制的可视部分
            canvas.clipRect(anchorRect)
            // 移动起始坐标
            canvas.translate(anchorRect.left.toFloat(), anchorRect.top.toFloat())
            anchorView?.draw(canvas)
            canvas.restore()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        anchorView?.let { guideView ->
            try {
                val guideViewBottom = guideView.bottom

                getChildAt(0).apply {
                    val left = ((this.layoutParams as? ViewGroup.MarginLayoutParams)
                        ?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0)
                    // Example: an anchor bottom of 200 and a child topMargin of 16 put the child's
                    // top at 216. Its bottom is 216 plus its height, because inside apply
                    // measuredHeight is the child's own.
                    val top = guideViewBottom + ((this.layoutParams as? ViewGroup.MarginLayoutParams)
                        ?.topMargin ?: 0)
                    // The right edge is this layout's width minus the child's end margin.
                    val right = (r - l).minus((this.layoutParams as? ViewGroup.MarginLayoutParams)
                        ?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0)
                    this.layout(
                        left,
                        top,
                        right,
                        top + measuredHeight
                    )
                }

                // 绑定点击事件
                if (childCount == 2 && anchorClickView == getChildAt(1)) {
                    anchorClickView?.layout(
                        anchorView?.left ?: 0,
                        anchorView?.top ?: 0,
                        anchorView?.right ?: 0,
                        anchorView?.bottom ?: 0
                    )
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    fun setAnchorView(anchorView: View) {
        this.anchorView = anchorView
        requestLayout()
    }

    /**
     * Replaces any earlier click target with a new empty view, added at 300 by 300 pixels.
     * onLayout then resizes it to cover the anchor.
     */
    fun setAnchorViewClickListener(listener: OnClickListener) {
        anchorClickView?.let {
            removeView(it)
        }
        anchorClickView = View(context).apply {
            addView(this, 300, 300)
        }.apply {
            setOnClickListener(listener)
        }
    }
}
