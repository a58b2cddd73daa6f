package com.solbeza.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.core.ToolbarViewModel
import scratch.lotto.raffle.luckygold.R

/**
 * Top bar of the inner screens: a back button, the title, and a right-hand text button
 * ([lastRightView]) that shows [ToolbarViewModel.rightTitle] when it is visible.
 */
class ToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var backButton: View? = AppCompatImageView(context).apply {
        setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        contentDescription = "back"
    }
        private set
    private val titleView = AppCompatTextView(context).apply { textSize = 18f }
    val lastRightView: AppCompatTextView? = AppCompatTextView(context).apply {
        textSize = 16f
        visibility = View.GONE
    }

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        addView(backButton)
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = pad })
        addView(lastRightView)
    }

    /** A back button given in the layout (id back_btn) takes the place of the default one. */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val given = findViewById<View>(R.id.back_btn) ?: return
        removeView(backButton)
        removeView(given)
        addView(given, 0)
        backButton = given
    }

    fun setTitle(text: String?) {
        title = text
    }

    fun setToolbarInfo(info: ToolbarViewModel?) {
        title = info?.title
        lastRightView?.text = info?.rightTitle
        lastRightView?.visibility =
            if (info?.rightTitle != null && info.rightVisible) View.VISIBLE else View.GONE
    }
}
