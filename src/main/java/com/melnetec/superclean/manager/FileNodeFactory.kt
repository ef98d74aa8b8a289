/*
 * Wraps a storage path in a FileItem2 backed by either java.io.File or an androidx DocumentFile,
 * so the scanners can walk folders the same way with both. create and JavaFileNode.listFiles both
 * pick a DocumentFileNode when the API level is above Q and StorageAccessUtils.isAndroidDataPath
 * accepts the path; otherwise they pick a JavaFileNode. Once a walk reaches a DocumentFileNode,
 * every child listed below it is also a DocumentFileNode.
 */
package com.melnetec.superclean.manager

import android.os.Build
import androidx.documentfile.provider.DocumentFile
import com.melnetec.superclean.application.App
import com.melnetec.superclean.utils.StorageAccessUtils
import java.io.File

object FileNodeFactory {

    /**
     * Throws IllegalArgumentException on null or empty input, so callers such as
     * CacheScanner.startScan check for an empty path first.
     */
    fun create(path: String?): FileItem2 {
        if (path == null || path.length == 0) {
            throw IllegalArgumentException("path is empty or null")
        }
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.Q && StorageAccessUtils.isAndroidDataPath(path)) {
            return DocumentFileNode(path)
        } else {
            return JavaFileNode(path)
        }
    }

    class JavaFileNode private constructor(private val file: File) : FileItem2 {
        constructor(path: String) : this(File(path)) {}

        override fun getPath2(): String {
            return file.absolutePath
        }

        override fun listFiles(): Array<FileItem2>? {
            val files = file.listFiles() ?: return null
            val nodes = ArrayList<FileItem2>(files.size)
            for (child in files) {
                // The check runs for each child, so a plain File walk switches to document access
                // when it enters such a path.
                if(Build.VERSION.SDK_INT>Build.VERSION_CODES.Q && StorageAccessUtils.isAndroidDataPath(child.absolutePath)) {
                    nodes.add(DocumentFileNode(child.absolutePath))
                } else {
                    nodes.add(JavaFileNode(child))
                }
            }
            return nodes.toTypedArray()
        }

        override fun isDirectory(): Boolean {
            return file.isDirectory
        }

        override fun isFile(): Boolean {
            return file.isFile
        }

        override fun exists(): Boolean {
            return file.exists()
        }

        override fun delete(): Boolean {
            return file.delete()
        }

        override fun getName(): String {
            return file.name
        }

        override fun length(): Long {
            return file.length()
        }
    }

    class DocumentFileNode private constructor(private val document: DocumentFile) : FileItem2 {
        /**
         * Filesystem-style path recovered from the document URI by
         * StorageAccessUtils.fromDocumentPath; it may be null, and getPath2 returns it as it is.
         */
        private val path: String?

        init {
            path = StorageAccessUtils.fromDocumentPath(document.uri.path)
        }

        /**
         * Needs App.instance2 to be set; otherwise the !! throws NullPointerException.
         */
        constructor(path: String) : this(StorageAccessUtils.getDocumentFile(App.instance2!!, path)) {}

        override fun getPath2(): String? {
            return path
        }

        override fun listFiles(): Array<FileItem2>? {
            val files = document.listFiles() ?: return null
            val nodes = ArrayList<FileItem2>(files.size)
            for (child in files) {
                // Children are wrapped straight from their DocumentFile rather than rebuilt from a
                // path.
                nodes.add(DocumentFileNode(child))
            }
            return nodes.toTypedArray()
        }

        override fun isDirectory(): Boolean {
            return document.isDirectory
        }

        override fun isFile(): Boolean {
            return document.isFile
        }

        override fun exists(): Boolean {
            return document.exists()
        }

        override fun delete(): Boolean {
            return document.delete()
        }

        override fun getName(): String? {
            return document.name
        }

        override fun length(): Long {
            return document.length()
        }
    }
}
