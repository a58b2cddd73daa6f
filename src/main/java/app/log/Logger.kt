/*
 * Gives the app one set of level-named logging entry points that all share the same three
 * parameters, so callers such as the Google token lookup can pass just a message and rely on the
 * defaults.
 */
package app.log

// Logging calls are no-ops.
object Logger {


    /**
     * Each method here has this same signature: the message defaults to empty, the tag to the
     * fixed app tag, and the throwable to null, so every one can be called with no arguments at
     * all.
     */
    fun logVerbose(message: String = "", tag: String = "luckyGold_app", throwable: Throwable? = null) {
    }

    fun logDebug(message: String = "", tag: String = "luckyGold_app", throwable: Throwable? = null) {
    }

    fun logInfo(message: String = "", tag: String = "luckyGold_app", throwable: Throwable? = null) {
    }

    fun logError(message: String = "", tag: String = "luckyGold_app", throwable: Throwable? = null) {
    }

    fun logTrace(message: String = "", tag: String = "luckyGold_app", throwable: Throwable? = null) {
    }

    fun logFine(message: String = "", tag: String = "luckyGold_app", throwable: Throwable? = null) {
    }

    fun logPrint(message: String = "", tag: String = "luckyGold_app", throwable: Throwable? = null) {
    }

    /**
     * Carries no level in its name but otherwise matches the others.
     */
    fun log(message: String = "", tag: String = "luckyGold_app", throwable: Throwable? = null) {
    }

    fun logNotice(message: String = "", tag: String = "luckyGold_app", throwable: Throwable? = null) {
    }

    fun logWarn(message: String = "", tag: String = "luckyGold_app", throwable: Throwable? = null) {
    }

    fun logWarning(message: String = "", tag: String = "luckyGold_app", throwable: Throwable? = null) {
    }

    fun logFatal(message: String = "", tag: String = "luckyGold_app", throwable: Throwable? = null) {
    }

    fun logWtf(message: String = "", tag: String = "luckyGold_app", throwable: Throwable? = null) {
    }

}
