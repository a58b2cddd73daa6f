package app.ad

/**
 * getErrorMessage returns exactly the string given to the constructor.
 */
class AdErrorException(private val errorMsg: String) : AdMessageError(errorMsg) {
	override fun getErrorMessage(): String {
		return errorMsg
	}
}
