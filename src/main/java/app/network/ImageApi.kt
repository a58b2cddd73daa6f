package app.network

import com.solbeza.model.BaseRes
import com.solbeza.model.Content

import m.y.e_2
import m.y.l_2
import m.y.t
import m.y.u

import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * The caller builds the RequestBody for pushLocalImage, so the caller sets the content type and
 * encoding.
 */
interface ImageApi {
    @l_2("image/pushLocalImage")
    fun pushLocalImage(@m.y.a body: RequestBody): m.b<BaseRes<Content>>

    /**
     * Requests the full URL passed by the caller, streaming the response body.
     */
    @e_2
    @t
    fun fetchStreamUrl(@u url: String): m.b<ResponseBody>
}
