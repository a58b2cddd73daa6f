/*
 * An error with a free-form message and a fixed code of -1.
 */
package app.ad

import app.error.AppException

open class AdMessageError(val errorMessage: String) : AppException(
    -1,
    errorMessage
)
