/*
 * Subclasses FileProvider without overrides; @Keep keeps it from being stripped.
 */
package com.solbeza.fileprovider

import androidx.annotation.Keep
import androidx.core.content.FileProvider

@Keep
class TakephotoFileProvider : FileProvider() {
}
