/*
 * Forced-exit error with code -1, equal to another instance whenever errorMsg matches.
 */
package app.error

/**
 * 强制退出异常
 */
class ForcedExitException(override val errorMsg:String="") :
    AppException(-1, errorMsg.ifEmpty { "unkown error" }) {

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other is ForcedExitException) {
            // Compares the overriding errorMsg, which stays empty for empty input; only the
            // superclass message gets the fallback text.
            errorMsg == other.errorMsg
        } else false
    }

    override fun hashCode(): Int {
        return errorMsg.hashCode()
    }

    override fun toString(): String {
        return "ForcedExitException(errorMsg=$errorMsg)"
    }
}
