/*
 * Base WebViewClient meant for subclassing; both overrides only call the WebViewClient versions,
 * so finished pages and SSL errors keep the stock WebView handling.
 */
package com.solbeza.core

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.Keep

open class BaseWebViewClient : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    @Keep
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
    }
}
