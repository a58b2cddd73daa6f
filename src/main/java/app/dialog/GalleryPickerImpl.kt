/*
 * Starts gallery picking through a TakePhotoFragment found under the tag "javaClass" in the
 * owner's fragment manager. showPickerFragment must run first to attach that fragment.
 * selectPictureByGallery then hands it the compress and crop settings and starts gallery picking,
 * and it does nothing if the fragment is absent.
 */
package app.dialog

import androidx.lifecycle.LifecycleOwner
import app.ext.getFragmentManager
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.CropOptions

class GalleryPickerImpl : GalleryPicker {
    override fun selectPictureByGallery(
        activityOrFragment: LifecycleOwner,
        compressConfig: CompressConfig?,
        needCrop: Boolean,
        cropOptions: CropOptions?
    ) {
        configurePicker(
            byCapture = false,
            owner = activityOrFragment,
            compressConfig = compressConfig,
            needCrop = needCrop,
            cropOptions = cropOptions
        )
    }

    fun showPickerFragment(activityOrFragment: LifecycleOwner) {
        // Adds a new fragment, or re-adds a found one that isn't added, and executes the
        // transaction at once so a later tag lookup finds it.
        activityOrFragment.getFragmentManager()?.run {
            val main = (findFragmentByTag("javaClass") as? TakePhotoFragment)
                ?: TakePhotoFragment().let {
                    beginTransaction().run {
                        add(it, "javaClass")
                        commit()
                    }
                    executePendingTransactions()
                    // Returns from showPickerFragment, since the new fragment needs no isAdded
                    // check.
                    return
                }
            if (!main.isAdded) {
                beginTransaction().run {
                    add(main, "javaClass")
                    commit()
                }
                executePendingTransactions()
            }
        }
    }

    private fun configurePicker(
        byCapture: Boolean,
        owner: LifecycleOwner,
        compressConfig: CompressConfig?,
        needCrop: Boolean,
        cropOptions: CropOptions?
    ) {
        owner.getFragmentManager()?.run {
            val main = (findFragmentByTag("javaClass") as? TakePhotoFragment)
            if (main != null) {
                with(main) {
                    putConfigArguments(
                        compressConfig = compressConfig,
                        cropEnable = needCrop,
                        cropOptions = cropOptions
                    )
                    // The only caller passes false, so this always picks from the gallery.
                    if (byCapture) {
                        pickFromCapture()
                    } else {
                        pickFromGallery()
                    }
                }
            }
        }
    }
}
