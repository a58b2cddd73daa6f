package app.error

/**
 * 错误code异常.
 * @param code 状态码
 * @param errorMsg 错误信息
 */
class ErrorCodeException(
        override val code: Int,
        override val errorMsg: String
):AppException(code, errorMsg)
