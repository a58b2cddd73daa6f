/*
 * Swaps request and response bodies between plaintext and AesCipher text, so code above this
 * interceptor works with plaintext while the wire carries ciphertext.
 */
package app.network2

import app.log.Logger
import app.util.AesCipher
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

/**
 * Encrypts a non-blank request body with AesCipher and decrypts the reply; a missing or blank body
 * passes through unchanged, and a blank reply comes back empty.
 */
internal class EncryptInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body
        val string: String
        val type: MediaType?
        if (null != body) {
            type = body.contentType()
            val buffer = Buffer()
            body.writeTo(buffer)
            // Decodes with the charset from the content type, or UTF-8 when none is declared.
            val charset = (type?.charset(Charsets.UTF_8) ?: Charsets.UTF_8)
            string = buffer.readString(charset)
        } else {
            string = ""
            type = null
        }
        if (string.isNotBlank()) {
            val aesString = AesCipher.encrypt(string)
            Logger.logDebug(aesString,"encrypt")
            // Requires the body to declare a content type; the ciphertext is sent under that same
            // type.
            val reqBody = aesString.toRequestBody(type!!)
            val builder = request.newBuilder()
            // The rewritten request is always sent as POST, whatever the original method was.
            builder.post(reqBody)
            val newRequest = builder.build()
            val response = chain.proceed(newRequest)
            var newResponse: Response? = null
            response.body?.let { responseBody ->
                val string = responseBody.string()
                if (string.isNotBlank()) {
                    val aseString = AesCipher.decrypt(string)
                    // The decrypted text is labelled with the request's content type, not the
                    // server's.
                    val newResponseBody = aseString.toResponseBody(type)
                    val responseBuilder = response.newBuilder()
                    responseBuilder.body(newResponseBody)
                    newResponse = responseBuilder.build()
                }
            }
            // An absent or blank reply body becomes an empty body of the request's type, while
            // status and headers are kept.
            return newResponse  ?: response.newBuilder().body("".toResponseBody(type)).build()
        }
        return chain.proceed(request)
    }
}
