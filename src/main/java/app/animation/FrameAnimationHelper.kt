/*
 * Plays a frame-by-frame animation on an ImageView from raw resources that the subclass lists in
 * provideFrameIds. Construction reads each frame's bytes into memory. start then schedules decodes
 * of up to seven frames ahead as Deferred bitmaps, shows one frame about every 41 ms, and hides
 * the view at the end. Each decode scheduled during playback reuses the Bitmap of the frame just
 * replaced on screen, which keeps the number of allocated bitmaps bounded by the cache size.
 * release drops the view and the cache and cancels this MainScope-based scope.
 */
package app.animation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import app.ext.asyncOnIo
import app.ext.launchWithTryCatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import java.io.IOException

/**
 * 帧动画Helper，用于播放ImageView的序列帧动画
 */

abstract class FrameAnimationHelper(var imageView: ImageView?) : CoroutineScope by MainScope() {

    private val frameIds:IntArray by lazy { provideFrameIds() }

    abstract fun provideFrameIds():IntArray

    private val deferredBitmaps = mutableMapOf<Int, Deferred<Bitmap?>>()
    private val cacheSize = 7
    private val frameData =
        Array<ByteArray?>(frameIds.size) { null }
    init {
        if (frameIds.size == 0) throw RuntimeException("FrameAnimationHelper need frame resource")
    }

    init {
        //imageView为null时就不再写局部变量去赋值了
        imageView?.let { iv ->
            if (frameData[0] == null) {
                val res = iv.resources
                try {
                    frameIds.forEachIndexed { index, frameId ->
                        frameData[index] =
                            res.openRawResource(frameId)
                                .use {
                                    it.readBytes()
                                }
                    }
                } catch (exception: IOException) {
                    // On a read failure, the failing frame and all frames after it stay null.
                    exception.printStackTrace()
                }
            }
        }
    }


    private val decodeOptions = BitmapFactory.Options().apply {
        inPreferredConfig = Bitmap.Config.ARGB_8888
        inMutable = true
    }


    /**
     * 解码第frameIndex帧，cacheIndex>=0时复用该缓存帧的Bitmap
     */
    suspend fun decode(frameIndex:Int, cacheIndex:Int, ):Bitmap?{
        val reusedBitmap = if (cacheIndex >= 0) deferredBitmaps[cacheIndex]?.await() else null
        // Each call builds its own Options because inBitmap differs per decode and decodes may run
        // concurrently.
        val options = BitmapFactory.Options().apply {
            inPreferredConfig = decodeOptions.inPreferredConfig
            inMutable = decodeOptions.inMutable
            inBitmap = reusedBitmap
        }
       val frameByteArray = frameData[frameIndex]
        return BitmapFactory.decodeByteArray(frameByteArray, 0, frameByteArray?.size ?: 0, options)
    }


     fun decodeByDef(
        frameIndex:Int,
        cacheIndex:Int,
    ):Deferred<Bitmap?>{
        return asyncOnIo {
            decode(frameIndex, cacheIndex)
        }
    }


    /**
     * 释放资源，安全
     */
    fun release(){
        imageView = null
        try {
            deferredBitmaps.clear()
        }catch (e:Exception){
            e.printStackTrace()
        }finally {
           cancel()
        }
    }

    fun start(){
        if (imageView == null) return
                launchWithTryCatch{
                    // Preloads frames 0 through 6, or fewer for a shorter list, with no bitmap to
                    // reuse.
                    for (i in 0 until cacheSize.coerceAtMost(frameIds.size)){
                        deferredBitmaps[i] = decodeByDef(i, -1)
                    }
                    if (imageView == null) return@launchWithTryCatch
                    for (i in frameIds.indices){
                        imageView!!.setImageBitmap( deferredBitmaps[i]?.await())
                        val previousFrame = i - 1
                        // 41 ms per frame gives roughly 24 frames per second.
                        delay(41)
                        // Example with 20 frames: after frame 1 is shown, frame 7 is decoded into
                        // frame 0's bitmap, which is no longer displayed. The last decode, frame
                        // 19, is scheduled at frame 13, and later frames schedule nothing.
                        if (previousFrame >= 0 && previousFrame + cacheSize < frameIds.size){
                            deferredBitmaps[previousFrame + cacheSize] = decodeByDef(previousFrame + cacheSize, previousFrame)
                        }
                    }
                    imageView?.visibility = View.INVISIBLE
                }
    }

}
