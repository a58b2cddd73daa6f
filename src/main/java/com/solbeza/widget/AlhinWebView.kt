/*
 * A WebView preset for transparent pages with JavaScript enabled. The init block applies
 * configureSettings to the view's own settings and clears its background when it is constructed.
 */
package com.solbeza.widget

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

class AlhinWebView : WebView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Runs once per instance, right after the three-argument constructor's super call, because the
     * two-argument constructor delegates to that one.
     */
    init {
        configureSettings(settings)
        setBackgroundColor(Color.TRANSPARENT)

        background?.alpha = 0
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Changes the given settings in place and returns the same object.
     */
    fun configureSettings(outWebSettings: WebSettings): WebSettings {
        with(outWebSettings) {
            javaScriptEnabled = true
            blockNetworkImage = false
            domStorageEnabled = true

            useWideViewPort = true
            loadWithOverviewMode = true

            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false

            // Serves cached copies whenever they exist, even expired ones, and uses the network
            // only when nothing is cached.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            allowFileAccess = true
            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true
            defaultTextEncodingName = "utf-8"
            setSupportMultipleWindows(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                WebView.setWebContentsDebuggingEnabled(false)

            return this
        }
    }

    /**
     * Any throwable from the platform call is printed and swallowed, so this method never throws.
     */
    public override fun setOverScrollMode(overScrollMode: Int) {
        try {
            super.setOverScrollMode(overScrollMode)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
