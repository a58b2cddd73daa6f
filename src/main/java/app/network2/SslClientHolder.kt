/*
 * Lazily builds and caches a TLS socket factory and an OkHttp client that uses it.
 * createSocketFactory trusts either one X.509 certificate read from a stream or, with no stream,
 * FallbackTrustManager. getSocketFactory passes no stream. getClient layers the factory, a
 * Keep-Alive header and logging onto ApiProvider's shared builder. Both caches are filled on first
 * success and never cleared.
 */
package app.network2

import java.io.IOException
import java.io.InputStream
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient

internal object SslClientHolder {


    /**
     * Filled by the first successful createSocketFactory. After that every call returns it and
     * ignores its argument, so a certificate stream passed after getSocketFactory has run is never
     * read.
     */
    private var socketFactory: SSLSocketFactory? = null
    private var client: OkHttpClient? = null


    /**
     * Returns null when building fails; this catch covers anything createSocketFactory does not
     * already catch itself.
     */
    fun getSocketFactory(): SSLSocketFactory? {
        try {
            return createSocketFactory(null)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    fun getClient(): OkHttpClient? {
        // Built once; on failure client stays null and the next call tries again.
        if (client == null) {
            try {
                val factory = getSocketFactory()
                val builder = ApiProvider.okHttpBuilder
                if (factory != null) {
                    builder.sslSocketFactory(factory, FallbackTrustManager())

                    // As a network interceptor it sets Connection: Keep-Alive on each request
                    // actually written to the socket, including redirects and retries.
                    builder.addNetworkInterceptor { chain: Interceptor.Chain ->
                        val newRequest = chain.request().newBuilder()
                                .header("Connection", "Keep-Alive")
                                .build()
                        chain.proceed(newRequest)
                    }
                    builder.addInterceptor(ApiProvider.createLoggingInterceptor())
                    client = builder.build()
                } else {
                    // A missing socket factory is turned into an exception, so the catch below
                    // logs it and getClient returns null.
                    throw NullPointerException()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return client
    }

    fun createSocketFactory(inputStream: InputStream?): SSLSocketFactory? {
        if (socketFactory == null) {
            try {
                val trustManagers: Array<TrustManager>
                if (inputStream != null) {
                    // Only the first certificate in the stream is read and stored under alias ca,
                    // so the resulting factory trusts that CA alone, not the system roots.
                    val certificateFactory = CertificateFactory.getInstance("X.509")
                    val certificate = certificateFactory.generateCertificate(inputStream)

                    // Create a KeyStore containing our trusted CAs
                    val keyStoreType = KeyStore.getDefaultType()
                    val keyStore = KeyStore.getInstance(keyStoreType)
                    // load(null, null) initializes an empty in-memory keystore, which is required
                    // before entries can be set.
                    keyStore.load(null, null)
                    keyStore.setCertificateEntry("ca", certificate)

                    // Create a TrustManager that trusts the CAs in our KeyStore
                    val tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
                    val trustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm)
                    trustManagerFactory.init(keyStore)
                    trustManagers = trustManagerFactory.trustManagers
                } else {
                    val defaultTrustManager = FallbackTrustManager()
                    trustManagers = arrayOf(defaultTrustManager)
                }

                // Create an SSLContext that uses our TrustManager
                val sslContext = SSLContext.getInstance("TLS")
                // No key managers are given, so no client certificate is offered during the
                // handshake.
                sslContext.init(null, trustManagers, SecureRandom())
                socketFactory = sslContext.socketFactory
            } catch (e: CertificateException) {
                e.printStackTrace()
            } catch (e: KeyStoreException) {
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: KeyManagementException) {
                e.printStackTrace()
            }

        }

        // Null if any listed exception occurred; nothing was cached then, so the next call builds
        // again.
        return socketFactory
    }

}
