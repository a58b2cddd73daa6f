package app.error

import com.solbeza.model.BaseRes

/**
 * 服务器异常,携带错误code码信息
 */
class ServerException(
        override val code: Int,
        override val errorMsg: String,
        val response: BaseRes<*>? = null
) : AppException(code, errorMsg)
