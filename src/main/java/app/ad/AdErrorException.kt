/*
 * Defines an ad exception that passes its message up to AdMessageError.
 */
package app.ad

class AdErrorException(errorMsg: String) : AdMessageError(errorMsg)
