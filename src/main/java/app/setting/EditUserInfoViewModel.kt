/*
 * Backs a profile-editing screen by holding the user's login info in LiveData, applying
 * single-field edits to it, and reporting whether the edited info differs from the cached login
 * info. refresh must load the cached info into userInfoLiveData first, because each update method
 * posts NotLoggedInException while that value is null. uploadImage sends a multipart image request
 * inside asyncOnIo and passes the returned image URL to updateAvatar. submitEditInfo sends the
 * current fields, saves the server's reply into the cache and posts to loadingEvent. Both network
 * paths bracket their work with start/stop signals on eventBus, which views observe through
 * events.
 */
package app.setting

import androidx.lifecycle.MutableLiveData
import app.animation.EventPublisher
import app.animation.SealedState
import app.animation.SingleLiveEvent
import app.cache.CacheManager
import app.db.properties.CommentImgReq as CommentImageRequest
import app.error.NotLoggedInException
import app.ext.asyncOnIo
import app.ext.executeOrThrowBaseRes
import app.ext.launchWithTryCatch
import app.image.ImageSizeReader
import app.log.Logger
import app.network2.ApiProvider
import app.ui.base.BaseViewModel
import com.solbeza.model.BaseRes
import com.solbeza.model.Content
import com.solbeza.model.EditProfileReq
import com.solbeza.model.LoginInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import java.io.File
import java.net.URLEncoder

class EditUserInfoViewModel : BaseViewModel() {
    /**
     * Receives start and stop signals from showLoading and hideLoading; views observe them through
     * events.
     */
    val eventBus: EventPublisher = EventPublisher()

    val userInfoLiveData: MutableLiveData<LoginInfo> by lazy {
        MutableLiveData<LoginInfo>()
    }

    /**
     * Set by every update method to the result of hasChanged, so the value is true only while the
     * edits differ from the cached login info.
     */
    val successLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Posted true after submitEditInfo's request has succeeded and its reply has been saved to the
     * cache.
     */
    val loadingEvent: SingleLiveEvent<Boolean> by lazy {
        SingleLiveEvent<Boolean>()
    }

    /**
     * Modifies the LoginInfo object already held in userInfoLiveData in place and reposts it; if
     * either the live value or the cached login info is missing, it posts NotLoggedInException and
     * changes nothing.
     */
    fun updateAvatar(avatar: String) {
        val origin = userInfoLiveData.value
        if (origin == null) {
            errorLiveData.postValue(NotLoggedInException())
            return
        }
        val cache = CacheManager.loginInfoCache.get() ?: let {
            errorLiveData.postValue(NotLoggedInException())
            return
        }
        origin.avatar = avatar
        userInfoLiveData.postValue(origin)
        successLiveData.postValue(origin.hasChanged(cache))
    }

    /**
     * Follows the same pattern as updateAvatar, applied to the email field.
     */
    fun updateEmail(email: String) {
        val origin = userInfoLiveData.value
        if (origin == null) {
            errorLiveData.postValue(NotLoggedInException())
            return
        }
        val cache = CacheManager.loginInfoCache.get() ?: let {
            errorLiveData.postValue(NotLoggedInException())
            return
        }
        origin.email = email
        userInfoLiveData.postValue(origin)
        successLiveData.postValue(origin.hasChanged(cache))
    }

    /**
     * Follows the same pattern as updateAvatar, applied to the name field.
     */
    fun updateName(name: String) {
        val origin = userInfoLiveData.value
        if (origin == null) {
            errorLiveData.postValue(NotLoggedInException())
            return
        }
        val cache = CacheManager.loginInfoCache.get() ?: let {
            errorLiveData.postValue(NotLoggedInException())
            return
        }
        origin.name = name
        userInfoLiveData.postValue(origin)
        successLiveData.postValue(origin.hasChanged(cache))
    }

    /**
     * Follows the same pattern as updateAvatar, applied to the phone number field.
     */
    fun updatePhoneNumber(phoneNumber: String) {
        val origin = userInfoLiveData.value
        if (origin == null) {
            errorLiveData.postValue(NotLoggedInException())
            return
        }
        val cache = CacheManager.loginInfoCache.get() ?: let {
            errorLiveData.postValue(NotLoggedInException())
            return
        }
        origin.phoneNumber = phoneNumber
        userInfoLiveData.postValue(origin)
        successLiveData.postValue(origin.hasChanged(cache))
    }

    // Whether the edited info differs from the cached login info
    fun LoginInfo.hasChanged(cache: LoginInfo): Boolean {
        // Name is compared as is, while the other fields go through orEmpty, so null and "" count
        // as equal: a cached email of null against an edited "" gives false for that field.
        return name != cache.name ||
                avatar.orEmpty() != cache.avatar.orEmpty() ||
                phoneNumber.orEmpty() != cache.phoneNumber.orEmpty() ||
                email.orEmpty() != cache.email.orEmpty()
    }

    /**
     * Posts whatever the cache holds, possibly null, and a null value makes the update methods
     * report NotLoggedInException.
     */
    fun refresh() {
        launchWithTryCatch {
            userInfoLiveData.postValue(
                CacheManager.loginInfoCache.get()
            )
        }
    }

    fun submitEditInfo() {
        launchWithTryCatch {
            showLoading()
            val def = asyncOnIo {
                // If userInfoLiveData is null at this point, every field of the request is null.
                val req = userInfoLiveData.value.run {
                    EditProfileReq(
                        this?.name,
                        this?.avatar,
                        this?.phoneNumber,
                        this?.email
                    )
                }
                val loginInfo = ApiProvider.getAppServiceApi().editProfile(req)
                    .executeOrThrowBaseRes<LoginInfo>()
                // Saving the server's reply means later hasChanged checks compare against the
                // values the server accepted.
                CacheManager.loginInfoCache.save(loginInfo)
                return@asyncOnIo loginInfo
            }
            // A failure from the request is caught here and posted to errorLiveData, and the
            // finally block stops loading on both the success and the failure path.
            try {
                def.await()
                loadingEvent.postValue(true)
            } catch (e: Exception) {
                e.printStackTrace()
                errorLiveData.postValue(e)
            } finally {
                hideLoading()
            }
        }
    }

    fun uploadImage(imageFilePath: String) {
        launchWithTryCatch {
            showLoading()
            val def = asyncOnIo {
                val request = buildUploadRequest(imageFilePath)
                return@asyncOnIo request.executeOrThrowBaseRes<Content>()
            }
            try {
                // The new avatar URL changes only local state and successLiveData until
                // submitEditInfo sends it.
                def.await().let { content ->
                    updateAvatar(content.imageUrl)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                errorLiveData.postValue(e)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * 用户上传图片
     * 构建上传请求
     * @param url 图片url
     * @return 返回一个正常的上传图片的服务回调接口
     * @throws NullPointerException 没有url时，抛异常
     */
    fun buildUploadRequest(
        url: String
    ): Call<BaseRes<Content>> {

        // A blank path is rejected before any file access is attempted.
        if (url.isBlank()) {
            Logger.logError("上传图片时，url不能为空")
            throw NullPointerException("image url not be null")
        }

        val file = File(url)

        // If the bounds cannot be read, or the MIME type is empty, the request fails with
        // IllegalStateException at the next check.
        var imageBounds = ImageSizeReader.readImageBounds(file.path)
        val imageParams = CommentImageRequest(file, imageBounds?.outWidth, imageBounds?.outHeight)
        val outMimeType = imageBounds?.outMimeType
        val mediaType = outMimeType?.takeIf { it.isNotEmpty() }?.toMediaType() ?: let {
            throw IllegalStateException("image is bad")
        }
        val imageBody = imageParams.file.asRequestBody(mediaType)
        val imageFileName = imageParams.file.name
        // Only the file name is encoded, not the whole path: "/a b.jpg" becomes "a+b.jpg".
        val fileName = URLEncoder.encode(imageFileName, "UTF-8")
        // userName is URL-encoded, while userToken is sent unencoded.
        val userName = URLEncoder.encode(imageParams.userName, "UTF-8")
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("file", fileName, imageBody)
        builder.addFormDataPart("userName", userName)
        builder.addFormDataPart("userToken", imageParams.userToken)
        // The width and height parts are added only when the value is positive, so a width of 0 or
        // null is left out of the form.
        imageParams.width?.takeIf { it > 0 }?.apply {
            builder.addFormDataPart("width", this.toString())
        }

        imageParams.height?.takeIf { it > 0 }?.apply {
            builder.addFormDataPart("height", this.toString())
        }
        val imageRequestBody = builder.build()
        // Returns a Call that has not been executed yet; uploadImage runs it with
        // executeOrThrowBaseRes.
        val request = ApiProvider.getUploadServiceApi().pushLocalImage(imageRequestBody)
        return request
    }

    fun showLoading() {
        eventBus.postStart()
    }

    fun hideLoading() {
        eventBus.postStop()
    }

    /**
     * Reads eventBus.subject on every access instead of storing it in a field.
     */
    val events: SingleLiveEvent<SealedState> get() = eventBus.subject
}
