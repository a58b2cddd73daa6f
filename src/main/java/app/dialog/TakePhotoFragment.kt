/*
 * Wraps a photo-picking library in a fragment so a host can take a photo with the camera or pick
 * one from the gallery, optionally compressed and cropped, and receive the result through its own
 * listener. Settings travel as fragment arguments and are read in onCreate or in
 * putConfigArguments. The library object is built lazily, only once a parent fragment or activity
 * implements the result listener. The fragment forwards lifecycle, activity results and permission
 * results to the library, and keeps a waiting permission call so it can be handed back with the
 * permission result.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.log.Logger
import app.ui.base.BackPressFragment
import com.solbeza.SolbezaApplication
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.app.TakePhotoImpl
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.CropOptions
import com.jph.takephoto.model.InvokeParam
import com.jph.takephoto.model.TContextWrap
import com.jph.takephoto.permission.InvokeListener
import com.jph.takephoto.permission.PermissionManager
import com.jph.takephoto.permission.TakePhotoInvocationHandler

class TakePhotoFragment : BackPressFragment(), InvokeListener {

    companion object Factory {
        /**
         * A null config or null crop options is not written, so reading it later yields null and
         * the lazy defaults apply.
         */
        fun putArguments(outBundle: Bundle,
                         compressConfig: CompressConfig?, cropEnable: Boolean, cropOptions: CropOptions?) {
            compressConfig?.apply {
                outBundle.putSerializable(KEY_CONFIG, compressConfig)
            }

            outBundle.putBoolean(KEY_CROP_ENABLE, cropEnable)

            cropOptions?.apply {
                outBundle.putSerializable(KEY_CROP_OPTIONS, this)
            }
        }

        private const val KEY_CONFIG = "KEY_CONFIG"
        private const val KEY_CROP_ENABLE = "KEY_CROP_ENABLE"
        private const val KEY_CROP_OPTIONS = "KEY_CROP_OPTIONS"
    }

    var photoUri: Uri? = null

    /**
     * Used as the output location whenever photoUri is left null.
     */
    private val defaultUri: Uri by lazy {
        SolbezaApplication.getInstance().getTempImageUri()
    }

    private var compressConfig: CompressConfig? = null
    private val defaultCompressConfig: CompressConfig by lazy {
        CompressConfig.ofDefaultConfig()
    }

    private var cropOptions: CropOptions? = null
    private val defaultCropOptions: CropOptions by lazy {
        // The default crop keeps a 1:1 aspect ratio.
        CropOptions.Builder().setAspectX(1).setAspectY(1).create()
    }

    private var cropEnabled = false

    private var takePhoto: TakePhoto? = null
    private var invokeParam: InvokeParam? = null

    /**
     * Resolved on every access, parent fragment before activity, so the library can only be built
     * once a host implementing the listener is attached.
     */
    private val resultListener: TakePhoto.TakeResultListener?
        get() = parentFragment as? TakePhoto.TakeResultListener ?: activity as? TakePhoto.TakeResultListener

    private fun getTakePhoto(): TakePhoto? {
        // Without a listener nothing is created and null is returned, so each pick and lifecycle
        // call below is skipped.
        if (resultListener == null) {
            Logger.logWarning("请检查是否设置photoResultListener")
            return null
        } else if (takePhoto == null) {
            // This fragment is passed in as the InvokeListener, so library calls go through invoke
            // below for their permission check.
            takePhoto = TakePhotoInvocationHandler.of(this)
                    .bind(TakePhotoImpl(this, resultListener)) as TakePhoto
        }

        return takePhoto
    }

    fun pickFromCapture() {
        getTakePhoto()?.apply {
            // Compression is set before each pick, using the default config when none was given.
            this.onEnableCompress(compressConfig?: defaultCompressConfig, true)
            if (cropEnabled) {
                this.onPickFromCaptureWithCrop(photoUri?: defaultUri, cropOptions?: defaultCropOptions)
            } else {
                this.onPickFromCapture(photoUri?: defaultUri)
            }
        }
    }

    fun pickFromGallery() {
        getTakePhoto()?.apply {
            this.onEnableCompress(compressConfig?: defaultCompressConfig, true)
            if (cropEnabled) {
                this.onPickFromGalleryWithCrop(photoUri?: defaultUri, cropOptions?: defaultCropOptions)
            } else {
                // The plain gallery pick takes no output URI, so here photoUri matters only when
                // cropping.
                this.onPickFromGallery()
            }
        }
    }

    /**
     * Values are read in onCreate, and again here for a fragment already created.
     */
    fun putConfigArguments(compressConfig: CompressConfig?, cropEnable: Boolean, cropOptions: CropOptions?) {
        // Existing arguments are updated in place; otherwise a new bundle is created. Because
        // nulls are not written, an earlier config or crop option stays in the bundle and is read
        // back below.
        arguments?.also {
            Factory.putArguments(it, compressConfig, cropEnable, cropOptions)
        } ?: run {
            arguments = Bundle().also {
                Factory.putArguments(it, compressConfig, cropEnable, cropOptions)
            }
        }
        arguments?.also {
            this.compressConfig = it.getSerializable(KEY_CONFIG) as? CompressConfig
            this.cropOptions = it.getSerializable(KEY_CROP_OPTIONS) as? CropOptions
            cropEnabled = it.getBoolean(KEY_CROP_ENABLE, false)
        }
    }

    /**
     * Only a WAIT result stores the param, so onRequestPermissionsResult has a call to hand back;
     * every result is still returned to the library.
     */
    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType {
        return PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.method)
                .also {
                    if (PermissionManager.TPermissionType.WAIT == it ) {
                        this.invokeParam = invokeParam
                    }
                }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The library sees the result first; with no listener it is dropped and only super runs.
        getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the library restore its own saved state; the config fields read next are used only
        // when a pick starts.
        getTakePhoto()?.onCreate(savedInstanceState)

        arguments?.also {
            compressConfig = it.getSerializable(KEY_CONFIG) as? CompressConfig
            cropOptions = it.getSerializable(KEY_CROP_OPTIONS) as? CropOptions
            cropEnabled = it.getBoolean(KEY_CROP_ENABLE, false)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Both a host listener and a stored pending param are needed; otherwise the permission
        // result goes only to super.
        if (resultListener != null && invokeParam != null) {
            activity?.apply {
                PermissionManager.handlePermissionsResult(this,
                        PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults),
                        invokeParam, resultListener)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Lets the library save its state into the bundle that onCreate later receives back.
        getTakePhoto()?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
