/*
 * Lets the user edit their email, name, phone number and avatar through EditUserInfoViewModel.
 * Text watchers send every edit straight to the view model, the toolbar's right button calls
 * submitEditInfo, and tapping the avatar opens the gallery picker, whose takeSuccess callback
 * uploads the chosen image. The inputs stay disabled until userInfoLiveData first delivers the
 * profile, and successLiveData decides whether the save button is visible. A true loadingEvent
 * closes the screen after a save. A NotLoggedInException clears app data and restarts the app at
 * the login screen.
 */
package com.solbeza.setting

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.core.ToolbarViewModel
import analytics.report.EventReporter
import app.animation.IdleState
import app.animation.SimpleTextWatcher
import app.animation.SealedState
import app.ui.base.SplashActivity
import app.dialog.GalleryPicker
import app.dialog.GalleryPickerImpl
import app.dialog.LoadingDialogHandler
import app.dialog.LoadingDialogHandlerImpl
import app.error.NotLoggedInException
import app.ext.showToast
import app.setting.EditUserInfoViewModel
import app.ui.binding.UserProfileBinding
import com.solbeza.SolbezaApplication
import com.solbeza.launch.LaunchLoginActivity
import com.jph.takephoto.app.TakePhoto
import com.jph.takephoto.compress.CompressConfig
import com.jph.takephoto.model.CropOptions
import com.jph.takephoto.model.TResult
import scratch.lotto.raffle.luckygold.R

class EditUserInfoActivity : SplashActivity(), View.OnClickListener,
    TakePhoto.TakeResultListener, GalleryPicker, LoadingDialogHandler {

    private val photoHelper: GalleryPickerImpl = GalleryPickerImpl()
    private val dialogHelper: LoadingDialogHandlerImpl = LoadingDialogHandlerImpl()

    private val viewModel: EditUserInfoViewModel by lazy {
        ViewModelProviders.of(this).get(EditUserInfoViewModel::class.java)
    }

    lateinit var mBind: UserProfileBinding

    fun bindListeners() {
        mBind.emailEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                // A null Editable is sent as an empty string, so the view model always receives a
                // non-null value.
                val len = editable?.toString() ?: ""
                viewModel.updateEmail(len)
            }
        })

        mBind.nameEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                val len = editable?.toString() ?: ""
                viewModel.updateName(len)
            }
        })

        mBind.phoneEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                val len = editable?.toString() ?: ""
                viewModel.updatePhoneNumber(len)
            }
        })

        // One click listener handles all three views, and onClick tells them apart by identity
        // against the binding's views.
        mBind.toolbar.backButton?.setOnClickListener(this)
        mBind.toolbar.lastRightView?.setOnClickListener(this)
        mBind.userImage.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == mBind.toolbar.backButton) {
            onBackPressed()
        } else if (v == mBind.toolbar.lastRightView) {
            viewModel.submitEditInfo()
        } else if (v == mBind.userImage) {
            // Only the owner is passed, so the compression, camera and crop settings take the
            // interface's default values.
            selectPictureByGallery(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_edit_userinfo)
        val title = getString(R.string.edit_profile_txt)
        val rightTitle = getString(R.string.save)
        val toolbar = ToolbarViewModel(title, rightTitle, false)
        mBind.setToolbarInfo(toolbar)
        // Editing is blocked until the first userInfoLiveData value arrives and turns the fields
        // back on.
        setFieldsEnabled(false)
        // The picker helper is set up with this activity at creation, before any avatar tap can
        // call selectPictureByGallery.
        showPhotoPicker(this)
        bindListeners()

        viewModel.userInfoLiveData.observe(this, Observer {
            mBind.setLoginInfo(it)
            setFieldsEnabled(true)
        })

        viewModel.successLiveData.observe(this, Observer {
            mBind.toolbar.lastRightView?.apply {
                // The save button is shown only while the value is true and removed from the
                // layout with GONE otherwise.
                this.visibility = if (it) View.VISIBLE else View.GONE
            }
        })

        viewModel.errorLiveData.observe(this, Observer {
            if (it is NotLoggedInException) {
                // Session is no longer valid: reset app data and restart at the login screen
                (application as SolbezaApplication).resetAppData()
                Intent(this, LaunchLoginActivity::class.java).run {
                    // CLEAR_TASK together with NEW_TASK drops the whole back stack, so the login
                    // screen becomes the only activity, and finish closes this one.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(this)
                    finish()
                }
            }
            // There is no return after the restart branch, so the message is toasted for every
            // error, including NotLoggedInException.
            showToast(it.message, 1)
        })

        viewModel.events.observe(this, Observer<SealedState> { event ->
            if (event is IdleState) {
                showLoadingWithTxtDialog(this)
            } else {
                hideLoading(this)
            }
        })

        viewModel.loadingEvent.observe(this, Observer {
            // True means the save finished: the screen closes first and then the success event is
            // reported; false does nothing.
            if (it) {
                onBackPressed()
                EventReporter.reportByName("click_edit_profile_save_success")
            }
        })

        viewModel.refresh()
    }

    /**
     * Toggles the three text fields and the avatar together, so they are either all editable or
     * none are.
     */
    private fun setFieldsEnabled(enabled: Boolean) {
        mBind.emailEdit.isEnabled = enabled
        mBind.nameEdit.isEnabled = enabled
        mBind.phoneEdit.isEnabled = enabled
        mBind.userImage.isEnabled = enabled
    }

    /**
     * A cancelled pick is ignored and leaves the current avatar unchanged.
     */
    override fun takeCancel() {
    }

    override fun takeFail(result: TResult?, msg: String?) {
        showToast(msg)
    }

    override fun takeSuccess(result: TResult) {
        // The uncompressed original path is passed to uploadImage.
        val uri = result.image.originalPath
        viewModel.uploadImage(uri)
    }

    override fun selectPictureByGallery(
        activityOrFragment: LifecycleOwner,
        compressConfig: CompressConfig?,
        showCamera: Boolean,
        cropOptions: CropOptions?
    ) {
        photoHelper.selectPictureByGallery(
            activityOrFragment,
            compressConfig,
            showCamera,
            cropOptions
        )
    }

    /**
     * Dismisses the dialog that showLoadingWithTxtDialog opened, driven by non-idle events.
     */
    fun hideLoading(activityOrFragment: LifecycleOwner) {
        dialogHelper.dismissLoadingDialog(activityOrFragment)
    }

    fun showPhotoPicker(activityOrFragment: LifecycleOwner) {
        photoHelper.showPickerFragment(activityOrFragment)
    }

    override fun showLoadingWithTxtDialog(
        activityOrFragment: LifecycleOwner,
        txt: String,
        isDismissable: Boolean
    ) {
        dialogHelper.showLoadingWithTxtDialog(activityOrFragment, txt, isDismissable)
    }
}
