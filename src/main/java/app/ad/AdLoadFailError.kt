/*
 * A load failure that carries the SDK's error code and a fixed message, and can be subclassed.
 */
package app.ad

import app.error.AppException

open class AdLoadFailError(override val code: Int) : AppException(
    code,
    "ad load fail"
)
