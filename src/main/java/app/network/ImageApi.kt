package app.network

import com.solbeza.model.BaseRes
import com.solbeza.model.Content

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * The caller builds the RequestBody for pushLocalImage, so the caller sets the content type and
 * encoding.
 */
interface ImageApi {
    @POST("image/pushLocalImage")
    fun pushLocalImage(@Body body: RequestBody): Call<BaseRes<Content>>

    /**
     * Requests the full URL passed by the caller, streaming the response body.
     */
    @GET
    @Streaming
    fun fetchStreamUrl(@Url url: String): Call<ResponseBody>
}
