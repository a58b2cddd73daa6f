/*
 * Puts images into ImageViews. URLs go through ImageRequests with optional placeholder and error
 * drawables, and scratch configs pick either a named drawable resource or a local file.
 * downloadFile fetches a URL into a File.
 */
package app.image

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import app.ext.getDrawableIdentifier
import com.solbeza.SolbezaApplication
import com.solbeza.model.ScratchGroupConfig
import java.io.File

/**
 * 图片加载器
 */
object ImageLoader {
    @JvmStatic
    @SuppressLint("CheckResult")
    fun loadImage(
        imageView: ImageView, url: String?,
        placeholder: Drawable?, error: Drawable?
    ) {
        val req = ImageRequests.withView(imageView).load(url)
        if (placeholder != null) req.placeholder(placeholder)
        if (error != null) req.error(error)
        req.into(imageView)
    }

    @JvmStatic
    fun loadScratchConfig(
        imageView: ImageView, config: ScratchGroupConfig?
    ) {
        // A null config leaves the view untouched.
        config ?: return
        if (config.imagePath.isNullOrBlank()) {
            imageView.setImageResource(
                imageView.context.getDrawableIdentifier(config.drawableName)
            )
        } else {
            imageView.setImageURI(Uri.fromFile(File(config.imagePath)))
        }
    }

    fun downloadFile(url: String?): File? {
        if (url.isNullOrBlank()) return null
        // get() waits for the request, so the calling thread blocks until the file is ready or the
        // request fails.
        return ImageRequests.withContext(SolbezaApplication.instance)
            .asFile().load(url).submit().get()
    }
}
