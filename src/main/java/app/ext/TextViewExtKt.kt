package app.ext

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

fun setDrawableTint(textView: TextView, @ColorInt tintColor: Int, mode: PorterDuff.Mode?) {
    // API 23 and up tint through the TextView itself; earlier versions tint each compound
    // drawable.
    if (Build.VERSION.SDK_INT >= 23) {
        textView.setCompoundDrawableTintList(ColorStateList.valueOf(tintColor))
        if (mode != null)
            textView.compoundDrawableTintMode = mode
    } else
        for (d in textView.compoundDrawables.filterNotNull()) {
            // Only compound drawables that are present are tinted. A null mode leaves the tint
            // mode unchanged.
            val wrap = DrawableCompat.wrap(d)
            DrawableCompat.setTint(wrap, tintColor)
            if (mode != null)
                DrawableCompat.setTintMode(wrap, mode)
        }
}
