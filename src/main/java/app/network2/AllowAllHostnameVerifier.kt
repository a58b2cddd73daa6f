package app.network2

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

/**
 * Stateless object, so one shared instance can serve every client.
 */
internal object AllowAllHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String, session: SSLSession): Boolean {
        // accepts every host name
        return true
    }
}
