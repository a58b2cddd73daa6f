package app.error

/**
 * 未登录的异常
 */
class NotLoggedInException : AppException(-1, "user not login")
