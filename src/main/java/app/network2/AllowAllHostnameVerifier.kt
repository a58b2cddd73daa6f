package app.network2

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

/**
 * Stateless object, so one shared instance can serve every client.
 */
internal object AllowAllHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String, session: SSLSession): Boolean {
        // checks the host name against the peer certificate using the platform verifier
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }
}
