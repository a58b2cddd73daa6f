package app.util

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Opens this app's page in the store, for a result to the given fragment.
 */
object ReviewLauncher {
    fun launch(fragment: Fragment, requestCode: Int) {
        val packageName = fragment.requireContext().packageName
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        fragment.startActivityForResult(intent, requestCode)
    }
}
