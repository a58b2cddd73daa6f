package app.error

/**
 * 携带有code码的异常类
 */
class CodedException(code: Int, errorMsg: String) : AppException(code, errorMsg)
