/*
 * Tests the profile editor against a StandInServer with a logged-in user. The save button is shown
 * only while a field differs. Saved edits reach the server and come back in a new editor. An
 * avatar picked from the gallery is uploaded, and a crop given to the picker is applied.
 * answerGallery answers a pick with an 8x6 PNG written to the cache folder, passed back as a file
 * URI. MimeReadingBitmapFactory sends decodeFile through decodeStream, so decoding a file fills
 * options.outMimeType.
 */
package com.solbeza.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import app.cache.CacheManager
import app.dialog.loginAndCache
import app.dialog.pumpUntil
import app.dialog.startServer
import app.ext.executeOrThrowBaseRes
import app.network2.ApiProvider
import app.ui.binding.UserProfileBinding
import com.solbeza.SolbezaApplication
import com.jph.takephoto.model.CropOptions
import com.solbeza.model.LoginInfo
import java.io.File
import java.io.FileInputStream
import java.net.URL
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBitmapFactory
import standin.server.StandInServer

/** Robolectric's legacy decodeFile leaves outMimeType unset; its decodeStream reads it from the file. */
@Suppress("ACCIDENTAL_OVERRIDE")
@Implements(BitmapFactory::class)
class MimeReadingBitmapFactory : ShadowBitmapFactory() {
    companion object {
        @JvmStatic
        @Implementation
        fun decodeFile(path: String, options: BitmapFactory.Options?): Bitmap? =
            FileInputStream(path).use { BitmapFactory.decodeStream(it, null, options) }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MimeReadingBitmapFactory::class])
class EditUserInfoActivityTest {
    private lateinit var server: StandInServer
    private lateinit var login: LoginInfo

    @Before
    fun setUp() {
        // Sets the device's Android id before the login is made.
        Settings.Secure.putString(SolbezaApplication.instance.contentResolver, Settings.Secure.ANDROID_ID, "profile")
        server = startServer()
        // login keeps the LoginInfo that loginAndCache returns after logging in this device id and
        // caching the result.
        login = loginAndCache("device-profile-edit")
        SolbezaApplication.instance.isAppKilled = false
        // FileProvider keeps the first test's files folder in a static cache
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun tearDown() = server.stop()

    private fun open(): Pair<EditUserInfoActivity, UserProfileBinding> {
        val activity = Robolectric.buildActivity(EditUserInfoActivity::class.java).setup().get()
        val binding = activity.mBind
        // Waits for the name field to become enabled before the form is used.
        pumpUntil { binding.nameEdit.isEnabled }
        return activity to binding
    }

    /**
     * The save button is the toolbar's last right view. The double bang fails if the toolbar has
     * none.
     */
    private val UserProfileBinding.save get() = toolbar.lastRightView!!

    @Test
    fun saveIsOfferedOnlyWhileAFieldDiffers() {
        val (_, binding) = open()
        assertEquals(View.GONE, binding.save.visibility)
        binding.phoneEdit.setText("555 0100")
        // Typing a phone number shows save within two seconds.
        pumpUntil(2_000) { binding.save.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.save.visibility)
        binding.phoneEdit.setText("")
        // Clearing the text hides save again, so its visibility follows whether the field differs,
        // not whether it was edited.
        pumpUntil(2_000) { binding.save.visibility == View.GONE }
        assertEquals(View.GONE, binding.save.visibility)
    }

    @Test
    fun editIsSavedOnTheServerAndShownBack() {
        val (activity, binding) = open()
        binding.nameEdit.setText("Ada")
        binding.emailEdit.setText("ada@example.org")
        pumpUntil { binding.save.visibility == View.VISIBLE }
        binding.save.performClick()
        pumpUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // Reads the user back from the server, which must now hold the new name and email.
        val stored = ApiProvider.getAppServiceApi().getUserInfo().executeOrThrowBaseRes<LoginInfo>()
        assertEquals("Ada" to "ada@example.org", stored.name to stored.email)
        // A fresh editor shows the saved values.
        val (_, again) = open()
        assertEquals("Ada", again.nameEdit.text.toString())
        assertEquals("ada@example.org", again.emailEdit.text.toString())
    }

    /** Answers the gallery request the avatar picker made with an 8x6 image; returns its bytes. */
    private fun answerGallery(activity: EditUserInfoActivity): ByteArray {
        // Written to the activity's cache folder, so the editor can read it by its file URI.
        val picked = File(activity.cacheDir, "picked.png")
        picked.outputStream().use { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The avatar click must have started an ACTION_PICK request for a result. It is answered
        // with the picked file's URI.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        return picked.readBytes()
    }

    @Test
    fun avatarPickedFromTheGalleryIsUploadedAndShown() {
        val (activity, binding) = open()
        binding.userImage.performClick()
        val picked = answerGallery(activity)
        // Save appears once the upload has finished and the avatar differs from the stored one.
        pumpUntil { binding.save.visibility == View.VISIBLE }
        val avatar = binding.loginInfo!!.avatar!!
        // The avatar URL points at the server's image path. Downloading it returns exactly the
        // picked bytes, so the upload left the image unchanged.
        assertTrue(avatar, avatar.startsWith(server.baseUrl() + "standin/image/"))
        assertArrayEquals(picked, URL(avatar).readBytes())
        binding.save.performClick()
        pumpUntil { activity.isFinishing }
        // After saving, the cached login carries the new avatar URL.
        assertEquals(avatar, CacheManager.loginInfoCache.get()?.avatar)
    }

    @Test
    fun cropGivenToThePickerIsApplied() {
        val (activity, binding) = open()
        // Calls the picker directly with a 1:1 crop, unlike the avatar click, whose upload keeps
        // the picked bytes.
        activity.selectPictureByGallery(activity, null, true, CropOptions.Builder().setAspectX(1).setAspectY(1).create())
        answerGallery(activity)
        pumpUntil { binding.save.visibility == View.VISIBLE }
        val uploaded = URL(binding.loginInfo!!.avatar!!).readBytes()
        // Decoding with inJustDecodeBounds reads only the size. The 8x6 image cropped to 1:1 keeps
        // its height of 6, so it becomes 6x6.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeStream(uploaded.inputStream(), null, bounds)
        assertEquals(6 to 6, bounds.outWidth to bounds.outHeight)
    }
}
