/*
 * Reads an image file's width and height without decoding its pixels.
 */
package app.image

import android.graphics.BitmapFactory

object ImageSizeReader {

    /**
     * readImageSize
     * @param imgPath      图片路径
     * @return 如果读取失败就返回null
     */
    fun readImageBounds(imgPath: String): BitmapFactory.Options? {
        val options = BitmapFactory.Options()
        //获取图片的宽和高，并不把图片加载到内存中
        options.inJustDecodeBounds = true
        try {
            BitmapFactory.decodeFile(imgPath, options)
            // With inJustDecodeBounds set, the decoded bitmap is null; the size is in outWidth and
            // outHeight of the returned options.
            return options
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
            return null
        }
    }
}
