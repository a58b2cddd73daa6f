/*
 * Tests executeOrThrowBaseRes on calls whose responses are fixed in advance, with no network. A
 * BaseRes with code 0 gives back its data object itself; a non-zero code such as 5001, or an HTTP
 * error, throws ServerException; and null data throws ErrorCodeException unless allowNullData is
 * set, in which case NothingDataModel comes back.
 */
package app.ext

import app.error.ErrorCodeException
import app.error.ServerException
import com.solbeza.model.BaseRes
import com.solbeza.model.NothingDataModel
import com.solbeza.model.NodelInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CallExtTest {

    /**
     * Only execute is used: enqueue throws, and clone returns the same call since the response
     * never changes.
     */
    private class FixedCall<T>(private val response: Response<T>) : Call<T> {
        override fun execute() = response
        override fun enqueue(callback: Callback<T>) = throw UnsupportedOperationException()
        override fun isExecuted() = true
        override fun cancel() {}
        override fun isCanceled() = false
        override fun clone() = this
        override fun request() = Request.Builder().url("http://127.0.0.1/").build()
        override fun timeout() = Timeout.NONE
    }

    private fun res(code: Int, data: NodelInfo?) = BaseRes<NodelInfo>().apply {
        // The message carries the code, so msg5001 shows it came from that response.
        this.code = code; this.data = data; message = "msg$code"
    }

    @Test
    fun baseResGivesItsDataOnlyWhenTheCodeIsZero() {
        val info = NodelInfo(unit = "cash", number = 5)
        assertSame(info, FixedCall(Response.success(res(0, info))).executeOrThrowBaseRes())

        try {
            FixedCall(Response.success(res(5001, info))).executeOrThrowBaseRes()
            fail()
        } catch (e: ServerException) {
            assertEquals(5001, e.code)
            assertEquals("msg5001", e.errorMsg)
            assertEquals(5001, e.response!!.code)
        }

        val http = Response.error<BaseRes<NodelInfo>>(502, "bad".toResponseBody("text/plain".toMediaType()))
        try {
            FixedCall(http).executeOrThrowBaseRes()
            fail()
        } catch (e: ServerException) {
            assertEquals(502, e.code)
            // An HTTP failure has no parsed body, so the exception's response is null while its
            // code is the HTTP status 502.
            assertNull(e.response)
        }
    }

    @Test
    fun missingDataFailsUnlessAllowed() {
        try {
            FixedCall(Response.success(res(0, null))).executeOrThrowBaseRes()
            fail()
        } catch (e: ErrorCodeException) {
            assertEquals(0, e.code)
        }
        // The cast is unchecked; the data is null either way, so only the null-data path runs.
        val call = FixedCall(Response.success(res(0, null))) as Call<BaseRes<NothingDataModel>>
        assertSame(NothingDataModel, call.executeOrThrowBaseRes(allowNullData = true))
    }
}
