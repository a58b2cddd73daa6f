/*
 * An IOException with a fixed English message for failed network calls; its companion shows the
 * localized network-error string as a toast through the application instance.
 */
package app.error

import app.ext.showToast
import com.solbeza.SolbezaApplication
import java.io.IOException
import scratch.lotto.raffle.luckygold.R

/**
 * 网络异常类
 */
class NetworkException : IOException("Network error，please try again later") {
    companion object {
        fun showNetworkErrorToast() {
            SolbezaApplication.instance.showToast(
                SolbezaApplication.instance
                    .getString(R.string.network_error)
            )
        }
    }
}
