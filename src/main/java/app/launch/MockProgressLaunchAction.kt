/*
 * Shows a fake launch progress bar while a resource archive is downloaded and unzipped, then hands
 * off to the next launch step. An animator eases progressLive from 0 toward 99 over three seconds
 * while downloadZipFile runs on an IO coroutine. Once that returns, progress is set to 99 and next
 * executes, whatever the result was. The download requests a URL for the configured group ids,
 * streams the file into sourceZipFile and extracts it beside itself.
 */
package app.launch

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.MutableLiveData
import app.ext.asyncOnIo
import app.ext.executeOrNull
import app.ext.launchWithTryCatch
import app.log.Logger
import app.network.ImageApi
import app.network2.ApiProvider
import app.scratch.config.ScratchConfigRepository
import app.util.ZipExtractor
import com.solbeza.SolbezaApplication
import com.solbeza.model.ScratchItemsDownloadUrlData
import com.solbeza.model.ScratchItemsDownloadUrlReq
import kotlinx.coroutines.ExperimentalCoroutinesApi
import retrofit2.Retrofit
import java.io.File
import java.io.FileOutputStream

class MockProgressLaunchAction(next: LaunchAction?, val progressLive: MutableLiveData<Int>) : LaunchAction(next) {
    @ExperimentalCoroutinesApi
    override fun execute() {
        startMockProgress()
    }

    @ExperimentalCoroutinesApi
    fun startMockProgress() {
        launchWithTryCatch {
            val animator = ValueAnimator.ofInt(0, 99)
            animator.duration = 1000L * 3
            animator.interpolator = AccelerateDecelerateInterpolator()
            // The listener stops the animation once progressLive reaches 99, so an early download
            // holds the bar at 99 and the animator cannot pull it back down.
            animator.addUpdateListener {
                //任务完成后就不再执行了
                val progress = progressLive.value ?: 0
                if (progress < 99) {
                    progressLive.value = it.animatedValue as Int
                } else {
                    it.cancel()
                }
            }
            animator.start()

            asyncOnIo<Boolean> {
                downloadZipFile()
            }.await()
            // Setting 99 completes the bar and also makes the update listener cancel the animator
            // on its next frame.
            progressLive.postValue(99)
            next?.execute()
        }
    }

    /**
     * 下载并解压
     *
     * true：无需下载或下载完成
     * false：表示请求失败
     */
    private fun downloadZipFile(): Boolean {
        val groupIds = ScratchConfigRepository.getGroupIds()
        val call = ApiProvider.getAppServiceApi().getScratchItemsDownloadUrl(
                ScratchItemsDownloadUrlReq(groupIds)
        )
        val scratchItemsDownloadUrlData = call.executeOrNull()?.data as ScratchItemsDownloadUrlData?
        val downloadUrl = scratchItemsDownloadUrlData?.url
        // A missing URL, including one from a failed or empty response, counts as nothing to
        // download and returns true.
        if (downloadUrl.isNullOrBlank()) {
            return true
        }
        val destFile = SolbezaApplication.getInstance().sourceZipFile
        // Each download starts from a fresh, empty archive file.
        if (destFile.exists()) {
            destFile.delete()
        }
        destFile.createNewFile()
        val client = ApiProvider.createOkHttpBuilder().build()
        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(app.prefs.AppPreferences.hostUrl).build()
        val stringResponse = retrofit.create(ImageApi::class.java).fetchStreamUrl(downloadUrl).execute()
        val isSuccessful = stringResponse.isSuccessful
        if (!isSuccessful) {
            Logger.logDebug(stringResponse.errorBody()?.string().toString())
            return false
        }
        val responseBody = stringResponse.body()
        if (responseBody == null) {
            Logger.logDebug(stringResponse.errorBody()?.string().toString())
            return false
        }
        val inputStream = responseBody.byteStream()
        val outputStream = FileOutputStream(destFile)
        // Both streams are closed by use even if copyTo throws, and the exception still reaches
        // the caller.
        inputStream.use {
            outputStream.use { out ->
                it.copyTo(out)
            }
        }
        unzipFile(destFile)

        return true
    }

    /**
     * 解压到压缩包所在目录
     */
    private fun unzipFile(destFile: File) {
        // Extracts into the archive's own directory, and the returned list of files is only used
        // for logging.
        val unzipFileList = ZipExtractor.unzipFile(destFile.path, destFile.parent)
        if (unzipFileList.isEmpty()) {
            Logger.logDebug("解压文件数量为0个，file=$destFile")
        } else {
            Logger.logInfo("解压文件数量为0个，file=$destFile")
        }
    }
}
