/*
 * Deletes files and folders off the main thread. doInBackground casts each argument to a list of
 * paths, and deletePaths walks only the first list. Each existing path is removed as a file or,
 * for a folder, depth-first with its contents before the folder itself. Failures are logged and do
 * not stop the run.
 */
package com.melnetec.superclean.manager

import android.os.AsyncTask
import android.util.Log
import com.common.android.library_common.logutil.DevLog

class FileDeleteTask : AsyncTask<Any?, Any?, Any?>() {
    private fun deleteFile(fileItem: FileItem2) {
        if (!fileItem.delete()) {
            DevLog.error(
                "delFile failure " + fileItem.getPath2()
            )
        }
    }

    private fun deleteFolder(dirItem: FileItem2) {
        // A null listing is treated as empty, so the folder's own delete is still attempted.
        for (fileItem in dirItem.listFiles().orEmpty()) {
            if (fileItem.isDirectory()) {
                deleteFolder(fileItem)
            } else {
                deleteFile(fileItem)
            }
        }
        if (!dirItem.delete()) {
            DevLog.error(
                "delFolder failure " + dirItem.getPath2()
            )
        }
    }

    protected fun deletePaths(vararg paths: List<String>?) {
        if (paths.isEmpty()) {
            return
        }
        // Lists after the first are ignored.
        val list = paths[0]
        Log.i("cleandbg", "list " + list?.size)
        Log.i("cleandbg", "list $list")
        if (list != null) {
            for (path in list) {
                val fileItem = FileNodeFactory.create(path)
                // Paths that do not exist are skipped without logging.
                if (fileItem.exists()) {
                    if (fileItem.isFile()) {
                        // file
                        deleteFile(fileItem)
                        continue
                    }
                    // folder
                    deleteFolder(fileItem)
                }
            }
        }
    }

    public override fun doInBackground(vararg params: Any?): Any? {
        // execute passes an Object[]; each argument is cast to a list of paths on its own.
        @Suppress("UNCHECKED_CAST")
        deletePaths(*params.map { it as List<String>? }.toTypedArray())
        return Unit
    }
}
