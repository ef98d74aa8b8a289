/*
 * Walks external storage depth-first on the calling thread, skipping folders under Android data
 * paths. It reports APK files of any size, and listed media, document and archive types larger
 * than 5 MiB, to a ScanResult. The companion maps a path's extension to a display category through
 * two parallel arrays and shortens long file names for display.
 */
package com.melnetec.superclean.manager

import android.util.Log
import com.melnetec.superclean.utils.StorageAccessUtils
import java.util.Locale

class LargeFileScanner {
    companion object {
        private const val DEBUG = false
        private val EXTENSIONS : Array<String> = arrayOf(".mp4", ".mov", ".mp3", ".jpg", ".jpeg", ".bmp", ".png", ".tif", ".gif", ".pdf", ".ppt", ".doc", ".xlsx",".zip",".apk")

        /**
         * Parallel to EXTENSIONS: the entry at index i is the category for EXTENSIONS[i], so both
         * arrays must keep the same length and order.
         */
        private val CATEGORY_NAMES : Array<String> = arrayOf("视频", "视频", "音乐", "图片", "图片", "图片", "图片", ".tif", "图片", "pdf", "ppt", "doc", "xlsx","压缩包","安装包")

        fun getCategoryName(path: String): String {
            // The last dot is searched in the whole path, not only the name. Example:
            // "/x/Clip.MP4" gives ".mp4", which is index 0, so the first category name is
            // returned. A path with no dot, a dot only at index 0, or an unlisted extension gets
            // the fallback.
            var findIdx = path.lastIndexOf(".")
            if (findIdx > 0) {
                val extension = path.substring(findIdx).lowercase(Locale.ROOT)
                var idx = -1
                for (i in EXTENSIONS.indices) {
                    if (EXTENSIONS[i] == extension) {
                        idx = i
                    }
                }
                if (idx>=0&&idx<EXTENSIONS.size) {
                    return CATEGORY_NAMES[idx]
                }
            }
            return "未知"
        }

        /**
         * 路径的文件名，过长时保留开头和扩展名，例如 "abcdefghijklmnopqrstu.mp4" 得到 "abcdefghijkl...mp4"
         */
        fun formatFileName(path: String): String {
            // A name longer than 16 characters with no dot keeps an empty extension, so it becomes
            // its first 12 characters followed by "...".
            val name = path.substringAfterLast('/')
            if (name.length <= 16) return name
            val ext = name.substringAfterLast('.', "")
            return name.take(12) + "..." + ext
        }
    }

    /**
     * Counts entries listed across every call; it is never reset and only feeds the debug log.
     */
    private var scannedCount:Long = 0

    private fun collectLargeFiles(scanResult:ScanResult,folder: FileItem2) {
        if (DEBUG) Log.i("scanner"," lfs-0 ${folder.path2}")
        var files = folder.listFiles()?: return
        if (DEBUG) Log.i("scanner"," lfs-1 ${folder.path2} ${files.size}")
        scannedCount += files.size
        files.forEach {file->
            if (file.isDirectory()) {
                // return@forEach acts as continue, so these folders are neither entered nor
                // checked as files.
                if (StorageAccessUtils.isAndroidDataPath(file.path2)) return@forEach
                collectLargeFiles(scanResult, file)
            }
            if (file.isFile()) {
                // The suffix match is case-sensitive, and APKs are reported whatever their size,
                // ahead of the size check.
                if (file.name.endsWith(".apk") || file.name.endsWith(".apk.tp")) {
                    scanResult.addApkFile(file.path2,file.length())
                    return@forEach
                }
                // The threshold is 5 MiB (5,242,880 bytes), and smaller files are ignored.
                // Example: a 10 MiB "movie.MKV" lowercases to ".mkv", which is not in EXTENSIONS,
                // so it is skipped.
                if (file.length() > 1024 * 1024 * 5 ) {
                    var idx = file.name.lastIndexOf(".")
                    if (idx > 0) {
                        val extension = file.name.substring(idx)
                        if (EXTENSIONS.contains(extension.lowercase(Locale.ROOT))) {
                            scanResult.addResidualFile(file.path2,file.length())
                            return@forEach
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns without reporting anything if the root is missing or is not a directory.
     */
    fun scan(scanResult:ScanResult) {
        val fileItem = FileNodeFactory.create(StorageAccessUtils.getExternalRootPath())
        if (!fileItem.exists()) return
        if (fileItem.isDirectory()) {
            var start = System.currentTimeMillis()
            collectLargeFiles(scanResult, fileItem)
            if (DEBUG) Log.i("scanner","fgg large file scannedCount: ${scannedCount} time:${System.currentTimeMillis()-start}")
        }
    }
}
