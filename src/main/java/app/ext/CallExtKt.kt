/*
 * Runs Retrofit calls synchronously on the calling thread and turns each response into a value, a
 * null or an exception. executeOrNull swallows every failure, executeOrThrow raises
 * ServerException for non-2xx codes, and executeOrThrowBaseRes also unwraps the BaseRes envelope
 * and checks its own success flag.
 */
package app.ext

import android.os.Parcelable
import app.error.ErrorCodeException
import app.error.ServerException
import com.solbeza.model.BaseRes
import com.solbeza.model.NothingDataModel
import retrofit2.Call

/**
 * [Call]获得[T]，失败时返回null
 */
fun <T : Any> Call<T>.executeOrNull(): T? {
    // A thrown exception, a non-2xx code and a 2xx response with no body all give null, so callers
    // cannot tell them apart.
    return try {
        val execute = execute()
        if (execute.isSuccessful) execute.body() else null
    } catch (ignored: Exception) {
        ignored.printStackTrace()
        null
    }
}

/**
 * 获得[T]
 * @throws ServerException
 */
@Throws(ServerException::class)
fun <T : Any> Call<T>.executeOrThrow(): T {
    val execute = execute()
    if (execute.isSuccessful){
        // A 2xx response with no body fails here with NullPointerException rather than
        // ServerException.
        return execute.body()!!
    } else {
        throw ServerException(
            execute.code(),
            "code must is in the range [200..300)\nerrorBody=${execute.errorBody()?.string()}"
        )
    }
}

/**
 * [Call]获得[T]。返回[BaseRes.data]，如果[BaseRes.data]等于空值则返回[NothingDataModel]单例
 * @throws ServerException
 * @throws ErrorCodeException
 */
@Suppress("UNCHECKED_CAST")
@Throws(ServerException::class, ErrorCodeException::class)
fun <T : Parcelable> Call<BaseRes<T>>.executeOrThrowBaseRes(allowNullData: Boolean = false): T {
    val response = execute()
    return if (response.isSuccessful) {  // 200..300
        // 精准判定正确响应值
        val res = response.body() ?: throw NullPointerException("response body(BaseRes<T>) == null")
        if (res.isSuccess) {
            // Unless allowNullData is set, a successful envelope without data is reported as
            // ErrorCodeException carrying the envelope's code and message.
            if (!allowNullData && (res.data == null || (res.data as Any?) is Void)) {
                throw ErrorCodeException(res.code, res.message)
            }
            (res.data ?: NothingDataModel) as T
        } else throw ServerException(res.code, res.message, res)
    } else throw ServerException(
        response.code(),
        "code must is in the range [200..300)\nerrorBody=${response.errorBody()?.string()}"
    )
}
