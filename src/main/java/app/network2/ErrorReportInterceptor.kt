/*
 * Reports failed HTTP calls as network_error events through EventReporter and hands responses and
 * I/O errors back to the caller.
 */
package app.network2

import analytics.report.EventReporter
import app.error.NetworkException
import app.ext.getStackTraceString
import com.solbeza.event.ReportEvent
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

internal class ErrorReportInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val path = request.url.encodedPath

        // Requests to the event upload path are never reported, either for their status or for
        // their exceptions.
        val isReportRequest = path.contains("event/uploadEvents")
        val response: Response

        try {
            response = chain.proceed(request)

            val responseCode = response.code
            // A status outside 200..399 counts as a failure, so 404 or 500 is reported and 302 is
            // not; the response is still returned.
            if (!isReportRequest && (responseCode < 200 || responseCode >= 400)) {
                reportNetworkError(response.toString())
            }

        } catch (exception: Exception) {
            if (!isReportRequest && exception !is NetworkException) reportNetworkError("RequestInfo = " + request.toString() + " \n " + exception.getStackTraceString())
            exception.printStackTrace()
            // Any non-IO exception becomes a bare IOException, and the original cause is not
            // attached.
            if (exception is IOException) throw exception
            throw IOException()
        }

        return response
    }

    private fun reportNetworkError(responseLog: String) {
        EventReporter.report(ReportEvent(eventType = "network_error", name = responseLog))
    }
}
