/*
 * Exposes the host URL stored in AppPreferences, read afresh on every access.
 */
package app.network2

import app.prefs.AppPreferences

internal object ServerUrlProvider {

    val serverUrl: String
        get() = AppPreferences.hostUrl

}
