/*
 * Contract for picking a picture from the gallery for an activity or fragment, with optional
 * compression and cropping settings.
 */
package app.dialog

import androidx.lifecycle.LifecycleOwner
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.CropOptions

interface GalleryPicker {
    fun selectPictureByGallery(
        activityOrFragment: LifecycleOwner,
        compressConfig: CompressConfig? = null,
        needCrop: Boolean = false,
        cropOptions: CropOptions? = null
    )
}
