/*
 * Text view that paints its text with a two-colour linear gradient, running left to right or top
 * to bottom. The orientation and colours come from the GradientTextView styleable. The shader is
 * placed on the text paint just before the normal draw, so the text is rendered with it.
 */
package com.solbeza.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import scratch.lotto.raffle.luckygold.R

class GradientTextView : AppCompatTextView {
    var gradientOrientation = 0// 0:left-right 1:top-bottom
    var gradientStartColor = 0
    var gradientCentralColor = 0
    var gradientEndColor = 0

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (context != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView)
            if (a != null) {
                gradientOrientation = a.getInt(
                        2, 0
                )
                gradientStartColor = a.getColor(3, 0)
                gradientCentralColor = a.getColor(
                        0, 0
                )
                gradientEndColor = a.getColor(1, 0)

                a.recycle()
            }
        }
    }

    override fun draw(canvas: Canvas?) {
        when {
            // A colour of 0 counts as unset here. Fully transparent black therefore cannot be an
            // endpoint, and if either endpoint is 0 no gradient is applied.
            gradientStartColor != 0 && gradientEndColor != 0 -> {
                val shader: Shader? = paint.shader
                // The gradient is built only when the paint has no LinearGradient yet. It spans
                // the measured width or height at the first draw and is kept unchanged if the view
                // later resizes.
                if (shader == null || (shader !is LinearGradient)) {
                    if (gradientOrientation == 0) {
                        paint.shader = LinearGradient(
                                0f,
                                0f,
                                measuredWidth.toFloat(),
                                0f,
                                gradientStartColor,
                                gradientEndColor,
                                Shader.TileMode.CLAMP
                        )
                    } else {
                        paint.shader = LinearGradient(
                                0f,
                                0f,
                                0f,
                                measuredHeight.toFloat(),
                                gradientStartColor,
                                gradientEndColor,
                                Shader.TileMode.CLAMP
                        )
                    }
                }
            }
        }
        super.draw(canvas)
    }
}
