/*
 * A load failure that carries the SDK code and a fixed wait-and-retry message.
 */
package app.ad

import app.error.AppException

class AdRequestCooldownError(override val code: Int) : AppException(
    code,
    "Your application should attempt to make another request after 30 seconds"
)
