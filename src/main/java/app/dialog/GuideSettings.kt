/*
 * Reads and switches off the stored flag that lets the token guide show.
 */
package app.dialog

import app.prefs.AppPreferences

object GuideSettings {
    fun isGuideEnabled(): Boolean {
        return AppPreferences.isTokenGuideEnabled
    }

    fun disableGuide() {
        AppPreferences.isTokenGuideEnabled = false
    }
}
