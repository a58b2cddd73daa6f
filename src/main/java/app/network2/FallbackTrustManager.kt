/*
 * An X509TrustManager that accepts a server chain when the platform's default trust store does,
 * and otherwise defers to an optional custom trust manager. The system manager is looked up once
 * at construction, and the accepted issuers are the union of both.
 */
package app.network2

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal class FallbackTrustManager(private val customTrustManager: X509TrustManager? = null) : X509TrustManager {

    private var systemTrustManager: X509TrustManager? = null

    init {
        val algorithm = TrustManagerFactory.getDefaultAlgorithm()
        val factory = TrustManagerFactory.getInstance(algorithm)
        factory.init(null as KeyStore?)
        val trustManagers = factory.trustManagers
        // The default algorithm with a null KeyStore yields the platform's default trust store;
        // the result is null if the factory returns no X509 manager.
        systemTrustManager = selectX509TrustManager(trustManagers)
    }

    @Throws(CertificateException::class)
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {

    }

    // check with the system trust manager first; if that fails, fall back to the provided one
    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        val system = systemTrustManager
        try {
            if (system == null) {
                throw CertificateException("No system X509TrustManager available")
            }
            system.checkServerTrusted(chain, authType)
        } catch (e: CertificateException) {
            if (customTrustManager == null) {
                throw e
            }
            customTrustManager.checkServerTrusted(chain, authType)
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        val systemIssuers = systemTrustManager?.acceptedIssuers ?: arrayOf()
        val customIssuers = customTrustManager?.acceptedIssuers ?: arrayOf()
        return systemIssuers + customIssuers
    }

    companion object {
        /**
         * Returns the first X509TrustManager in array order, or null for a null array, an empty
         * array, or one with no X509 entries.
         */
        fun selectX509TrustManager(trustManagers: Array<TrustManager>?): X509TrustManager? {
            if (trustManagers == null || trustManagers.isEmpty()) {
                return null
            }
            for (trustManager in trustManagers) {
                if (trustManager is X509TrustManager) {
                    return trustManager
                }
            }
            return null
        }
    }
}
