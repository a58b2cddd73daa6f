/*
 * Builds a share image showing the user's lucky code and avatar, caches it as a PNG file, and
 * hands that file to a share intent. startShare checks connectivity and reads the cached login. It
 * then gets the file from loadShareImage through asyncOnIo, which reuses the cached file or calls
 * renderShareBitmap. Finally it builds a ShareCompat intent around a FileProvider URI. The per-app
 * methods only fix the target package.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import app.animation.NetworkUtils
import app.cache.CacheManager
import app.error.NetworkException
import app.ext.asyncOnIo
import app.ext.launchWithTryCatch
import app.image.ImageLoader
import com.solbeza.SolbezaApplication
import com.solbeza.model.LoginInfo
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.GlobalScope
import scratch.lotto.raffle.luckygold.R

/**
 * 分享管理器，处理截图保存和第三方分享
 */
object ShareManager {

    /**
     * 加载分享图片
     * @param loginInfoModel 登录信息
     * @param shareOrNot 为true时，头像不可用则不生成图片
     * @return 分享文件，失败返回null
     */
    suspend fun loadShareImage(loginInfoModel: LoginInfo, shareOrNot: Boolean = false): File? {
        val luckCode = loginInfoModel.luckyCode

        // The file is derived from the lucky code, so repeated calls for one code reuse the same
        // image file.
        val saveFile = SolbezaApplication.instance.createShareImageFile(luckCode)

        // A file over 100 bytes is treated as a finished image and returned without rendering
        // again. A smaller file is deleted and recreated empty before rendering.
        if (saveFile.exists()
            && saveFile.length() > 100) {
            return saveFile
        } else {
            if (saveFile.exists()) {
                saveFile.delete()
            }
            saveFile.createNewFile()
        }

        // If rendering returns null, the new file stays empty; because it is under 100 bytes, a
        // later call deletes it and renders again.
        val shareBitmap = renderShareBitmap(luckCode, loginInfoModel.avatar, shareOrNot)
        if (shareBitmap != null) {
            // use closes the stream even if compress throws; PNG is lossless, so the quality value
            // has no effect.
            FileOutputStream(saveFile).use {
                shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }

            return saveFile
        }

        return null
    }

    /**
     * 渲染分享图片
     * @param code 幸运码
     * @param avatar 头像URL
     * @param shareOrNot 为true时，头像不可用则返回null
     * @return 渲染后的图片，失败返回null
     */
    fun renderShareBitmap(code: String, avatar: String?, shareOrNot: Boolean): Bitmap? {
        // A download exception is printed and treated the same as having no avatar, instead of
        // being passed to the caller.
        val avatarFile: File? = try {
            ImageLoader.downloadFile(avatar)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val hasAvatar = avatarFile != null
            && avatarFile.exists()
        // With shareOrNot true, a missing avatar aborts the render; otherwise the default user
        // image is shown instead.
        if (shareOrNot && !hasAvatar) {
            return null
        }

        // The view is inflated without a parent, so it is never attached to a window and must be
        // measured and laid out by hand before it can draw.
        val view = LayoutInflater.from(SolbezaApplication.instance).inflate(R.layout.view_capture_share, null, false)
        val luckyCodeTextView = view.findViewById<AppCompatTextView>(R.id.share_luck_code_tv)
        luckyCodeTextView.text = code
        val imgIv = view.findViewById<ImageView>(R.id.img_iv)
        if (hasAvatar) {
            imgIv.setImageURI(Uri.fromFile(avatarFile))
        } else {
            imgIv.setImageResource(R.drawable.icon_user_default_img)
        }

        // Forces an exact 760 by 760 pixel size whatever the screen density, so the bitmap is
        // always 760x760.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(760, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(760, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val shareBitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        shareBitmap.setHasAlpha(true)
        val canvas = Canvas(shareBitmap)
        // Fills the bitmap white before drawing, so transparent areas of the layout come out
        // white.
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)

        return shareBitmap
    }


    /**
     * 开始分享
     * @param ac   上下文
     * @param seftLuckyCode 幸运码
     * @param packageName 第三方包包名 留空则默认
     * @param block 增加的处理
     */
    fun startShare(ac: Activity, seftLuckyCode: String, packageName: String? = null, block: ((ShareCompat.IntentBuilder) -> Unit)? = null) {
        // With no network, only the toast is shown and no coroutine is launched.
        if (!NetworkUtils.isNetworkAvailable(SolbezaApplication.instance)) {
            NetworkException.showNetworkErrorToast()
            return
        }

        GlobalScope.launchWithTryCatch {
            // A cached login record is required; the !! throws if none exists.
            val loginInfoModel = CacheManager.UserSession.loginInfoCache.findFirst()!!
            val shareDeferred = this.asyncOnIo {
                // Passing true means no image is produced without an avatar, so await returns
                // null, the !! below throws into the catch, and no share starts.
                loadShareImage(loginInfoModel, true)
            }
            try {
                val file = shareDeferred.await()!!

                val builder = ShareCompat.IntentBuilder.from(ac)
                // The authority must match the app's declared FileProvider, or getUriForFile
                // throws IllegalArgumentException.
                val fileProvider = FileProvider.getUriForFile(ac, "scratch.lotto.raffle.luckygold.fileprovider", file)
                builder.setType("image/*")
                builder.setText(SolbezaApplication.instance.getString(R.string.share_msg_txt, seftLuckyCode, "http://share.example/app"))
                builder.setStream(fileProvider)
                // Runs before the intent is built so the caller's changes to the builder reach it.
                block?.invoke(builder)
                // Without a package the system chooser is shown; with one, the plain intent is
                // sent to that app only.
                val intent = if (packageName.isNullOrBlank()) builder.createChooserIntent() else builder.intent
                // Lets the receiving app read the content URI of the image.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                if(!packageName.isNullOrBlank()) {
                    intent.setPackage(packageName)
                }
                // If the target package is not installed, startActivity throws
                // ActivityNotFoundException, which the catch only prints.
                ac.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 分享到Facebook
     * @param ac   上下文
     * @param seftLuckyCode 幸运码
     */
    fun shareToFacebook(ac: Activity, seftLuckyCode: String) {
        // Each per-app method passes a fixed package name, so startShare skips the chooser and
        // opens that app directly.
        startShare(ac, seftLuckyCode, "com.facebook.katana")
    }

    /**
     * 分享到Instagram
     * @param ac   上下文
     * @param seftLuckyCode 幸运码
     */
    fun shareToInstagram(ac: Activity, seftLuckyCode: String) {
        startShare(ac, seftLuckyCode, "com.instagram.android")
    }

    /**
     * 分享到Twitter
     * @param ac   上下文
     * @param seftLuckyCode 幸运码
     */
    fun shareToTwitter(ac: Activity, seftLuckyCode: String) {
        startShare(ac, seftLuckyCode, "com.twitter.android")
    }

    /**
     * 分享到Whatsapp
     * @param ac   上下文
     * @param seftLuckyCode 幸运码
     */
    fun shareToWhatsapp(ac: Activity, seftLuckyCode: String) {
        startShare(ac, seftLuckyCode, "com.whatsapp")
    }
}
