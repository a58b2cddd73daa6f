package app.error

/**
 * 携带状态码 [code] 和错误信息 [errorMsg] 的异常基类.
 */

open class AppException(open val code: Int, open val errorMsg: String) :
    RuntimeException(errorMsg)
