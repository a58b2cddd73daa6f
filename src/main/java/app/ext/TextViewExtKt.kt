/*
 * Tints all four compound drawables of a TextView, using the framework tint list from API 23 and
 * wrapping each drawable with DrawableCompat below that; a null mode leaves the current tint mode
 * unchanged.
 */
package app.ext

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

fun setDrawableTint(textView: TextView, @ColorInt tintColor: Int, mode: PorterDuff.Mode?) {
    if (Build.VERSION.SDK_INT >= 23) {
        textView.setCompoundDrawableTintList(ColorStateList.valueOf(tintColor))
        if (mode != null)
            textView.compoundDrawableTintMode = mode
    } else {
        val drawables = textView.compoundDrawables
        for (i in drawables.indices) {
            val d = drawables[i] ?: continue
            val wrap = DrawableCompat.wrap(d)
            DrawableCompat.setTint(wrap, tintColor)
            if (mode != null)
                DrawableCompat.setTintMode(wrap, mode)
            // The wrapped drawable may be a different object, so it is written back and reapplied;
            // setCompoundDrawables keeps each drawable's existing bounds.
            drawables[i] = wrap
        }
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
    }
}
