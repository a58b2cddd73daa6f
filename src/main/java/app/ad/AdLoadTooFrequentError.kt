/*
 * A load failure with the fixed code 1002, raised when the SDK reports code 1002.
 */
package app.ad

import app.error.AppException

class AdLoadTooFrequentError : AppException(
    1002,
    "Ad Load Too Frequently"
)
