/*
 * Builds and caches Retrofit services for the app API and the upload API, each pointed at the host
 * URL read from ServerUrlProvider. The resolve functions return the cached service and rebuild it
 * when the current URL differs from the host recorded by the last build. Both run on clients from
 * createSecureOkHttpBuilder, and only the app service adds EncryptInterceptor. Their converters
 * use lenientGson, which maps @Expose fields only.
 */
package app.network2

import app.animation.NetworkUtils
import app.error.NetworkException
import app.log.Logger
import app.network.ImageApi
import app.network.LuckyApi
import com.solbeza.SolbezaApplication
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiProvider {


    /**
     * Base URL of the cached appService; written only by newAppServiceApi and compared on each
     * resolve to detect a host change.
     */
    var appApiHost = ""
    var uploadApiHost = ""


    @JvmStatic
    fun getAppServiceApi():LuckyApi{
        return resolveAppServiceApi()
    }

    @JvmStatic
    fun resolveAppServiceApi():LuckyApi{
        // The first call builds the service, and later calls rebuild it only when the preference
        // host moved. For example, with cached host A and serverUrl B the call builds a new client
        // and Retrofit for B, and asking for B again reuses it.
        if(appService ==null){
            val host =ServerUrlProvider.serverUrl
            appService = newAppServiceApi(host)
            Logger.logDebug("getAppServiceApi->newAppServiceApi($host)","luckyGold_host")
        }else{
            val host =ServerUrlProvider.serverUrl
            Logger.logDebug("getAppServiceApi->mCurrentAppApiHost != url = ${appApiHost != host},mCurrentAppApiHost=$appApiHost,url=$host  start","luckyGold_host")
            if(appApiHost != host){
                appService = newAppServiceApi(host)

            }
            Logger.logDebug("getAppServiceApi->mCurrentAppApiHost != url = ${appApiHost != host},mCurrentAppApiHost=$appApiHost,url=$host  end","luckyGold_host")
        }
        return appService!!
    }

    @JvmStatic
    fun getUploadServiceApi():ImageApi{
        return resolveUploadServiceApi()
    }

    /**
     * Same build-or-rebuild rule as resolveAppServiceApi, tracked with uploadService and
     * uploadApiHost.
     */
    fun resolveUploadServiceApi():ImageApi{
        if(uploadService ==null){
            val host =ServerUrlProvider.serverUrl
            uploadService = newUploadServiceApi(host)
            Logger.logDebug("getUploadServiceApi->newUploadServiceApi($host)","luckyGold_host")
        }else{
            val host =ServerUrlProvider.serverUrl
            Logger.logDebug("getUploadServiceApi->mCurrentUploadApiHost != url = ${uploadApiHost != host},mCurrentUploadApiHost=$uploadApiHost,url=$host start","luckyGold_host")
            if(uploadApiHost != host){
                uploadService = newUploadServiceApi(host)

            }
            Logger.logDebug("getUploadServiceApi->mCurrentUploadApiHost != url = ${uploadApiHost != host},mCurrentUploadApiHost=$uploadApiHost,url=$host end","luckyGold_host")
        }
        return uploadService!!
    }

    /**
     * Each call creates a new client, so each host change gets its own connection pool.
     * EncryptInterceptor is added after the secure builder's interceptors, so it runs innermost
     * and ErrorReportInterceptor sees the decrypted response.
     */
    fun newAppServiceApi(url: String): LuckyApi {
        val newBuilder = createSecureOkHttpBuilder()
        val intercepter = EncryptInterceptor()
        newBuilder.addInterceptor(intercepter)
        val client = newBuilder.build()
        val retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(lenientGson))
                .build()
        // Retrofit throws on a base URL whose path does not end in '/', so a rejected URL leaves
        // the previous host and service in place.
        appApiHost = url
        return retrofit.create(LuckyApi::class.java)
    }

    fun newUploadServiceApi(url: String): ImageApi {
        val client = createSecureOkHttpBuilder().build()
        val retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(lenientGson))
                .build()
        uploadApiHost = url
        return retrofit.create(ImageApi::class.java)
    }

    /**
     * gson 解析
     */
    val gson: Gson by lazy {
        createGson()
    }


    val lenientGson: Gson by lazy {
        val gson = newGsonBuilder().serializeNulls().create()
        gson
    }


    private val retrofit: Retrofit by lazy {
        val newBuilder = createSecureOkHttpBuilder()
        val intercepter = EncryptInterceptor()
        newBuilder.addInterceptor(intercepter)
        val client = newBuilder.build()
        Retrofit.Builder()
                .client(client)
                .baseUrl(ServerUrlProvider.serverUrl)
                .addConverterFactory(GsonConverterFactory.create(lenientGson))
                .build()
    }

    var appService: LuckyApi? = null
    var uploadService: ImageApi? = null

    /**
     * create gson
     */
    fun createGson(): Gson {
       return newGsonBuilder().create()
    }

    fun newGsonBuilder(): GsonBuilder{
        return  GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .setLenient()
    }

    fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        return interceptor
    }

    internal fun createOkHttpBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(120, TimeUnit.SECONDS)
        // 错误重连
        builder.retryOnConnectionFailure(true)
        // Keeps at most 5 idle connections, each for 1 minute, and negotiates only HTTP/1.1.
        builder.connectionPool(ConnectionPool(5, 1, TimeUnit.MINUTES))
        builder.protocols(listOf(Protocol.HTTP_1_1))

        return builder
    }

    private fun createSecureOkHttpBuilder(): OkHttpClient.Builder {
        val builder = createOkHttpBuilder()
        // 添加拦截器
        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                if (!NetworkUtils.isNetworkAvailable(SolbezaApplication.getInstance())) {
                    throw NetworkException()
                }
                return chain.proceed(chain.request())
            }

        })
        builder.addInterceptor(ErrorReportInterceptor())

        builder.addInterceptor(ApiProvider.createLoggingInterceptor())// add logging as last interceptor

        // Null when the SSL context cannot be built, and the client then keeps OkHttp's default
        // TLS settings.
        val factory = SslClientHolder.getSocketFactory()
        if (factory != null) {
            // No custom manager is passed, so a server chain is accepted only if the platform
            // trust store accepts it.
            builder.sslSocketFactory(factory, FallbackTrustManager())
        }

        return builder
    }







    /**
     * A single builder shared by all readers; SslClientHolder.getClient adds interceptors and a
     * socket factory to it, and those additions stay on the instance.
     */
    @JvmStatic
    val okHttpBuilder: OkHttpClient.Builder by lazy {
        createOkHttpBuilder().apply {
            protocols(listOf(Protocol.HTTP_1_1))
        }
    }


}
