package app.error

/**
 * 余额不足异常
 */
class InsufficientBalanceException : AppException(-1, "Sorry, your balance is not enough to do this.")
