/*
 * Maps file paths under the external storage root to and from document URIs in the tree rooted at
 * Android/data, and manages the persisted grant on that tree. A caller opens the picker with
 * requestAndroidDataAccess and stores the returned grant with persistUriPermission. After that it
 * can test the grant with hasAndroidDataPermission and reach files through getDocumentFile.
 */
package com.melnetec.superclean.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile

/**
 * The root path is read once, when the object is first used, and androidDataPath is built from it.
 */
object StorageAccessUtils {
    // 外部存储根路径
    private val externalRootPath = Environment.getExternalStorageDirectory().absolutePath

    // /storage/emulated/0/Android/data 路径
    private val androidDataPath = "$externalRootPath/Android/data"

    /**
     * 文件路径转可授权的document路径
     */
    fun pathToTreeUri(path: String): String {
        // One trailing slash is removed so the id does not end in %2F. Only the literal prefix
        // /storage/emulated/0/ is stripped, and each remaining slash becomes %2F, so
        // /storage/emulated/0/Android/data/pkg/ ends as primary%3AAndroid%2Fdata%2Fpkg.
        var targetPath = path
        if (path.endsWith("/")) {
            targetPath = path.substring(0, path.length - 1)
        }
        var url =
            "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3A"
        url += targetPath.replace("/storage/emulated/0/", "").replace("/", "%2F")
        return url
    }

    /**
     * 文件路径转document
     */
    fun getDocumentFile(context: Context, path: String): DocumentFile {
        var targetPath = path
        if (path.endsWith("/")) {
            targetPath = path.substring(0, path.length - 1)
        }
        var url =
            "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3A"
        url += targetPath.replace("/storage/emulated/0/", "").replace("/", "%2F")
        // Builds the same URI as pathToTreeUri; the !! throws if fromTreeUri returns null.
        return DocumentFile.fromTreeUri(context, Uri.parse(url))!!
    }

    /**
     * 检查是否已获得Android/data目录访问权限
     */
    fun hasAndroidDataPermission(context: Context): Boolean {
        // Below Android R this always returns true. From R on, only a persisted read grant whose
        // URI string equals the Android/data tree exactly counts, and any exception is printed and
        // treated as no grant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return true
        // 检查是否有持久化的权限
        try {
            val permissions = context.contentResolver.persistedUriPermissions
            for (permission in permissions) {
                if (permission.isReadPermission && isAndroidDataUri(permission.uri)) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 请求Android/data目录访问权限
     */
    fun requestAndroidDataAccess(activity: Activity, guideIntent: Intent, requestCode: Int) {
        // 打开系统SAF界面
        val dataDocumentFile = DocumentFile.fromTreeUri(
            activity, Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")
        )!!
        // The picker opens at the Android/data tree, and its result comes back to the activity
        // under requestCode. The guide is started right after, without waiting for that result.
        var intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
            addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION
                    or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
            )
            putExtra(DocumentsContract.EXTRA_INITIAL_URI, dataDocumentFile.uri)
        }
        activity.startActivityForResult(intent, requestCode)
        // 打开教程界面
        activity.startActivity(guideIntent)
    }


    /**
     * 存储持久化访问权限
     */
    @SuppressLint("WrongConstant")
    fun persistUriPermission(context: Context?, intent: Intent?) {
        // A null context or intent does nothing. Passing the picker's result intent stores the
        // grant that hasAndroidDataPermission looks for.
        if (context != null && intent != null) {
            // The read and write bits from the result flags are persisted; a missing data uri does
            // nothing.
            intent.data?.let { uri ->
                context.contentResolver.takePersistableUriPermission(
                    uri,
                    intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                )
            }
        }
    }

    /**
     * document路径转文件路径
     */
    fun fromDocumentPath(path: String?): String? {
        // Works on the decoded form with colons, so
        // /tree/primary:Android/data/document/primary:Android/data/pkg becomes
        // root/Android/data/pkg. A path without that marker, or a null path, gives null.
        return path?.let { targetPath ->
            if (targetPath.contains("/tree/primary:Android/data/document/primary:")) {
                targetPath.replace(
                    "/tree/primary:Android/data/document/primary:",
                    "${externalRootPath}/"
                )
            } else {
                null
            }
        }
    }

    /**
     * 授权通道获取的Uri转绝对路径
     */
    fun uriToFilePath(uri: String): String? {
        if (uri.contains("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary")) {
            val encodedPath = uri.replace(
                "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3A",
                "$externalRootPath/"
            )
            // Only %2F is decoded; any other escapes in the document id stay as they are.
            return encodedPath.replace("%2F", "/")
        }
        return null
    }

    /**
     * 获取外部存储根路径
     */
    fun getExternalRootPath(): String {
        return externalRootPath
    }

    /**
     * 判断Uri是否为Android/data目录
     */
    fun isAndroidDataUri(uri: Uri?): Boolean {
        if (uri == null) {
            return false
        }
        // This is an exact string comparison, so a grant on a subfolder of Android/data does not
        // match.
        return "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata" == uri.toString()
    }

    /**
     * 路径是否属于Android/data目录
     */
    fun isAndroidDataPath(path: String?): Boolean {
        if (path == null) {
            return false
        }
        // A plain prefix test on the path string.
        return path.startsWith(androidDataPath)
    }
}
