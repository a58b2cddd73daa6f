/*
 * Shows one web page in an in-app WebView under a title bar. The companion launch helper packs a
 * title and URL into the intent. onCreate takes the URL from the intent data URI if it is http or
 * https, and otherwise from the URL extra. It closes the screen when neither qualifies or when no
 * network is available. Taps on links load in the same WebView, and back steps through the WebView
 * history before leaving the screen.
 */
package com.solbeza

import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import app.animation.NetworkUtils
import app.error.NetworkException
import app.ext.getHostContext
import app.ext.startActivity
import app.ui.base.SplashActivity
import com.solbeza.core.BaseWebViewClient
import kotlinx.android.synthetic.main.activity_simple_web_layout.*
import java.lang.ref.WeakReference
import scratch.lotto.raffle.luckygold.R

class SimpleWebActivity : SplashActivity() {

    private var url: String? = null

    companion object {

        /**
         * Does nothing when getHostContext returns null, and uses the default URL when the caller
         * gives only a title; the two extra keys must match the ones onCreate reads.
         */
        fun launch(
            lifecycleOwner: LifecycleOwner,
            title: String,
            url: String = "https://www.site.example/privacy_policy.html"
        ) {
            lifecycleOwner.getHostContext()?.let {
                val intent = Intent(it, SimpleWebActivity::class.java)
                intent.putExtra("KEY_TITLE_NAME", title)
                intent.putExtra("KEY_WEB_URL", url)
                lifecycleOwner.startActivity(intent)
            }
        }
    }

    /**
     * Steps back through WebView history first and leaves the screen only when no history remains;
     * the toolbar back button at 69 routes here too, so both behave the same.
     */
    override fun onBackPressed() {
        if (simpleWebview.canGoBack()) {
            simpleWebview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_web_layout)

        // A missing title extra shows an empty title.
        val titleName = intent.getStringExtra("KEY_TITLE_NAME") ?: ""
        title_web_layout?.setTitle(titleName)

        // The intent data URI takes precedence over the URL extra
        val data = intent?.data
        url = data?.toString()?.takeIf { isWebUrl(it) }
        if (TextUtils.isEmpty(url)) {
            url = intent?.getStringExtra("KEY_WEB_URL")?.takeIf { isWebUrl(it) }
        }

        back_btn?.setOnClickListener {
            onBackPressed()
        }
        // The clients are attached before loadUrl, so the first page load already uses them.
        simpleWebview.webViewClient = PageWebViewClient(this)
        simpleWebview.webChromeClient = ProgressChromeClient(this)
        // With no usable http or https URL, the screen closes without loading anything.
        if (TextUtils.isEmpty(url)) {
            finish()
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            simpleWebview.loadUrl(url)
        } else {
            NetworkException.showNetworkErrorToast()
            finish()
        }
    }

    private fun isWebUrl(value: String): Boolean {
        val scheme = Uri.parse(value).scheme ?: return false
        return scheme.equals("http", true) || scheme.equals("https", true)
    }


    /**
     * Holds the activity only through a WeakReference, so the WebView does not keep the screen
     * alive; most overrides just forward to BaseWebViewClient.
     */
    private class PageWebViewClient constructor(ac: SimpleWebActivity) :
        BaseWebViewClient() {
        private val context = WeakReference(ac)

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        // Links are opened inside this WebView
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Returning true tells the WebView that the app handled the navigation, so the URL is
            // loaded here instead of being handed to another app.
            view?.loadUrl(request?.url.toString())
            return true
        }

        /**
         * Gives the same in-place handling for the String-based callback, which the platform calls
         * on versions that do not use the request-based one.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url)
            return true
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            response: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, response)

        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
        }
    }

    /**
     * Keeps only a weak reference to the activity; the progress callback forwards to the default
     * handling.
     */
    private class ProgressChromeClient constructor(ac: SimpleWebActivity) :
        WebChromeClient() {
        val context = WeakReference(ac)

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
    }
}
