package com.solbeza.launch

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.dialog.ReloginDialog
import app.dialog.RetryDialog
import app.dialog.UpdateAppDialog
import com.solbeza.base.RetryInfo

/**
 * 5001 asks to log in again, 5004 forces an update; any other code offers a retry that comes back
 * with the same code.
 */
fun FragmentActivity.showRetryInfo(info: RetryInfo) {
    when (info.code) {
        5001 -> ReloginDialog().show(supportFragmentManager, ReloginDialog::class.java.name)
        5004 -> UpdateAppDialog().show(supportFragmentManager, UpdateAppDialog::class.java.name)
        else -> {
            val dialog = info.msg?.let { RetryDialog.newInstance(msg = it, code = info.code) }
                ?: RetryDialog.newInstance(code = info.code)
            dialog.show(supportFragmentManager, RetryDialog::class.java.name)
        }
    }
}

/**
 * Opens the store page from the conf the update dialog shows.
 */
fun FragmentActivity.openAppLink(appLink: String?) {
    if (appLink.isNullOrBlank()) return
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appLink)))
}
