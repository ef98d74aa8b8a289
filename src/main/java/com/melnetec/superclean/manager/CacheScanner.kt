/*
 * Scans a set of folders under external storage in parallel and reports each one's total size to a
 * ScanResult method chosen by the list the folder came from. scan queues one task per distinct
 * existing root and starts 3 or 6 workers on the pool. It then stays on the calling thread, taking
 * partial results from resultQueue and adding them into that root's entity. Workers take tasks
 * from taskQueue, queue a new task for each subdirectory, and cut folders of more than 80 entries
 * into slices. A root is finished when the number of results received for it equals its pending
 * count, and scan returns once every root is finished.
 */
package com.melnetec.superclean.manager

import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import com.common.android.library_common.logutil.DevLog
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicLong

class CacheScanner {
    companion object {
        private const val DEBUG = false
    }
    /**
     * Each configured entry is appended to this root exactly as given, so every entry needs its
     * own leading separator.
     */
    private val storageRoot = Environment.getExternalStorageDirectory().absolutePath
    private var systemCachePaths : List<String> = listOf()
    private var cachePaths : List<String> = listOf()
    private var adCachePaths : List<String> = listOf()
    /**
     * Number of distinct roots queued in this scan; scan returns once finishedCount reaches it.
     */
    private var scanCount = 0
    private var finishedCount = 0
    private var entityMap = HashMap<String,CacheEntity>()
    /**
     * Maps a root path to the ScanResult adder it reports to. If a path is in more than one list,
     * it keeps the adder of the list handled last in scan.
     */
    private var callbacks = HashMap<String,(String, Long) -> Unit>()
    private var fileCount:Long = 0
    private var folderCount:Long = 1
    private val executor : ExecutorService = Executors.newFixedThreadPool(6)
    /**
     * Per-root running totals keyed by root path; only the thread running scan adds into these
     * entities.
     */
    private val entitiesByPath = ConcurrentHashMap<String, CacheEntity>()
    /**
     * Per-root number of tasks that will post a result: 1 for the root task, plus one for every
     * slice and subdirectory task that workers queue for it.
     */
    private val pendingCounts = ConcurrentHashMap<String, AtomicLong>()
    /**
     * Per-root number of results received so far; a plain HashMap because only the thread in scan
     * touches it.
     */
    private val resultCounts = HashMap<String, Long>()

    private val taskQueue = LinkedBlockingQueue<ScanTask>()
    private val resultQueue = LinkedBlockingQueue<CacheEntity>()

    private fun collectFolder(entity: CacheEntity, folder: FileItem2) {
        Log.i("scanner"," caches canFolder-0 ${folder.path2}")
        val files = folder.listFiles()?:return
        Log.i("scanner"," caches canFolder-1 ${folder.path2} ${files.size}")
        fileCount += files.size
        files.forEach { file->
            if (file.isDirectory()) {
                folderCount += 1
                entity.size += file.length()
                collectFolder(entity, file)
            }
            if (file.isFile()) {
                entity.size += file.length()
                entity.paths.add(file.path2)
            }
        }
    }

    private fun reset() {
        callbacks.clear()
        scanCount = 0
        finishedCount = 0
        entitiesByPath.clear()
        pendingCounts.clear()
        resultCounts.clear()
    }

    private fun startScan(cachePath: String): CacheEntity? {
        if (TextUtils.isEmpty(cachePath)) return null
        Log.i("scanner","scanFolder file: ${cachePath}")
        var fileItem = FileNodeFactory.create(cachePath)
        if (!fileItem.exists()) return null
        if (!fileItem.isDirectory()) {
            Log.i("scanner","cache scan file: ${cachePath}")
            return null
        }
        DevLog.error("cache start gotoScan $cachePath")
        entitiesByPath[cachePath]?.let { return it }
        scanCount++
        var entity = CacheEntity(cachePath)
        // Roots with the same path share one entry; a duplicate returns the existing entity above
        // and is neither queued nor counted again.
        entitiesByPath[cachePath] = entity
        pendingCounts[cachePath] = AtomicLong(1)
        taskQueue.put(ScanTask(entity, fileItem))
        return entity
    }

    /**
     * A non-null files is a slice of folder's children to process as it is, instead of listing
     * folder again; entity only supplies the root key that results are filed under.
     */
    class ScanTask(val entity: CacheEntity, val folder: FileItem2, var files: Array<FileItem2>? = null){

    }

    /**
     * Used both as a root's running total in entitiesByPath and as one task's partial result
     * carrying the same key.
     */
    class CacheEntity(val key: String) {

        var size: Long = 0
        val paths = ArrayList<String>()
    }

    private fun copyRange(files: Array<FileItem2>, fromIndex: Int, toIndex: Int): Array<FileItem2> {
        val list = ArrayList<FileItem2>()
        for (i in fromIndex until toIndex) {
            list.add(files[i])
        }
        return list.toTypedArray()
    }

    /**
     * Each task taken posts exactly one result. Any tasks it spawns are counted in pendingCounts
     * before that result is posted, so the scan loop never sees a root's counts match while work
     * for it is still queued.
     */
    private fun runWorker() {
        try {
            while (true) {
                var task = taskQueue.take()
                var key = task.entity.key
                var folder = task.folder
                var files = task.files ?: folder.listFiles()
                if (files == null) {
                    // unreadable folder: still report an empty result so the pending count is met
                    resultQueue.put(CacheEntity(key))
                    continue
                }
                // Example: 200 children give slices of 80, 80 and 40, and the root's count rises
                // by 3, while this task posts an empty result for itself. No slice is longer than
                // 80, so a slice never splits again.
                if (files.size > 80) {
                    // large folders are split into chunks, each handled as its own task
                    splitIntoChunks(files).forEach { chunk ->
                        pendingCounts[key]?.incrementAndGet()
                        taskQueue.put(ScanTask(task.entity, folder, chunk))
                    }
                    resultQueue.put(CacheEntity(key))
                    continue
                }
                fileCount += files.size
                val paths = ArrayList<String>()
                var size: Long = 0
                files.forEach { file ->
                    if (file.isDirectory()) {
                        pendingCounts[key]?.incrementAndGet()
                        taskQueue.put(ScanTask(task.entity, file))
                        folderCount += 1
                    } else {
                        paths.add(file.path2)
                    }
                    // Directories add their own length() here as well as plain files.
                    size += file.length()
                }
                var result = CacheEntity(key)
                result.paths.addAll(paths)
                result.size = size
                resultQueue.put(result)
            }
        } catch (e: Exception) {
            // shutdownNow in scan interrupts the blocking take(), which lands here and ends the
            // worker; any other exception also ends the worker quietly.
            return
        }
    }

    /**
     * Cuts source into consecutive slices of at most 80 entries, in order; an empty array gives an
     * empty list.
     */
    fun splitIntoChunks(source: Array<FileItem2>): List<Array<FileItem2>> {
        val result = ArrayList<Array<FileItem2>>()
        val size = source.size
        var index = 0
        while (index < size) {
            val end = Math.min(index + 80, size)
            val items = ArrayList<FileItem2>()
            var i = index
            while (i < end) {
                items.add(source[i])
                i++
            }
            result.add(items.toTypedArray())
            index = end
        }
        return result
    }

    /**
     * Blocks the calling thread until every queued root has finished, so the path lists must be
     * set before this is called.
     */
    fun scan(scanResult: ScanResult) {
        reset()
        var start = System.currentTimeMillis()
        var addSystemCache = {path: String, size: Long -> scanResult.addCacheFile(path, size)}
        var addCache = {path: String, size: Long -> scanResult.addLogFile(path, size)}
        var addAdCache = {path: String, size: Long -> scanResult.addJunkFile(path, size)}
        var i = 0
        while (i < systemCachePaths.size) {
            val path = "$storageRoot${systemCachePaths[i]}"
            startScan(path)
            callbacks[path] = addSystemCache
            i++
        }
        i = 0;
        while (i < cachePaths.size) {
            val path = "$storageRoot${cachePaths[i]}"
            startScan(path)
            callbacks[path] = addCache
            i++
        }
        i = 0
        while (i < adCachePaths.size) {
            if (DEBUG) Log.i("scanner","adCachePath $i size: ${adCachePaths.size}")
            val path = "$storageRoot${adCachePaths[i]}"
            startScan(path)
            callbacks[path] = addAdCache
            i++
        }
        // Workers start only after every root is queued; the pool has 6 threads, so either count
        // fits.
        val threadCount = if(Build.VERSION.SDK_INT>Build.VERSION_CODES.Q) 6 else 3
        for (i in 0 until threadCount) {
            submitWorker()
        }
        // No root was queued, because every path was missing, empty or not a folder. No result
        // will ever arrive, so the pool is stopped and scan returns at once.
        if (scanCount == 0) {
            executor.shutdownNow()
            return
        }
        while (true) {
            // Partial results are merged into the root entity here, on this thread only.
            val result = resultQueue.take()
            val entity = entitiesByPath[result.key]
            if (entity != null) {
                entity.paths.addAll(result.paths)
                entity.size += result.size
            }
            val counter = pendingCounts[result.key]
            // Worked example: a root with two subfolders reaches a pending count of 3, and its
            // third result makes nextCount 3, which finishes it.
            val nextCount = (resultCounts[result.key] ?: 0L) + 1
            resultCounts[result.key] = nextCount
            // a root folder is done once every task queued for it has reported back
            if (counter != null && counter.get() == nextCount) {
                Log.i("scanner", "systemCaches scanFolder file: ${result.key} size: ${entity?.paths?.size ?: 0}")
                // A root is reported only if at least one file path was collected; the size passed
                // on also includes directory lengths.
                if (entity != null && entity.paths.size > 0) {
                    callbacks[result.key]?.invoke(result.key, entity.size)
                }
                finishedCount++
                if (finishedCount == scanCount){
                    Log.i("scanner", "CacheScanner end file.count $fileCount folder.count $folderCount time:${System.currentTimeMillis()-start}")
                    executor.shutdownNow()
                    return
                }
            }
        }
    }

    private fun submitWorker() {
        executor.submit {
            runWorker()
        }
    }

    /**
     * Keeps the given list itself and returns this for chaining; call it before scan.
     */
    fun setAdCachePaths(adCaches: ArrayList<String>): CacheScanner {
        adCachePaths = adCaches
        return this
    }

    /**
     * Same contract as setAdCachePaths; these roots report through addLogFile.
     */
    fun setCachePaths(caches: ArrayList<String>): CacheScanner {
        cachePaths = caches
        return this
    }

    /**
     * Same contract as setAdCachePaths; these roots report through addCacheFile.
     */
    fun setSystemCachePaths(systemCaches: ArrayList<String>) : CacheScanner {
        systemCachePaths = systemCaches
        return this
    }
}
