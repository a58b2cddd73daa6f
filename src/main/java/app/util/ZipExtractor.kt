package app.util

import com.vungle.warren.utility.UnzipUtility
import java.io.File
import java.io.IOException

object ZipExtractor {

    /**
     * 解压zip文件到指定目录
     * @param zipFilePath zip文件路径
     * @param destDirectory 目标目录
     * @return 解压出的文件列表
     */
    @Throws(IOException::class)
    fun unzipFile(zipFilePath: String, destDirectory: String): List<File> {
        // Delegates to the Vungle UnzipUtility; any IOException propagates to the caller.
        return UnzipUtility.unzip(zipFilePath, destDirectory)
    }
}
