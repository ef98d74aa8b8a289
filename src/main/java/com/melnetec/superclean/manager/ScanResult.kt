/*
 * Collects scan findings into five lists and keeps running byte totals. Each add method appends a
 * ScanItem and adds its size to totalSize while holding this object's monitor. The APK and
 * residual adds also raise their own subtotals. reset zeroes the counters and empties the lists,
 * and the CleanResult alias lets the same type describe a clean-up result.
 */
package com.melnetec.superclean.manager

class ScanResult {
    /**
     * size is a var, but changing it after an item is added does not update totalSize or the
     * subtotals.
     */
    class ScanItem (val path: String, var size: Long) {
        override fun toString(): String {
            return "Item(path='$path', size=$size)"
        }
    }

    // 缓存文件列表
    val cacheItems: ArrayList<ScanItem> = ArrayList()
    // 日志文件列表
    val logItems: ArrayList<ScanItem> = ArrayList()
    val apkItems: ArrayList<ScanItem> = ArrayList()
    @JvmField
    val residualItems: ArrayList<ScanItem> = ArrayList()
    val junkItems: ArrayList<ScanItem> = ArrayList()
    var totalSize: Long = 0 // 总垃圾大小
    var residualSize = 0L
    var apkSize = 0L

    fun getResidualItems(): ArrayList<ScanItem> = residualItems

    /** 待清理的垃圾总量 */
    fun getWaitCleanSize(): Long = totalSize

    /** 大文件总量 */
    fun getBigFileSize(): Long = residualSize

    /**
     * Computed from the given list alone, independent of the stored counters; an empty list gives
     * 0.
     */
    fun sumSize(files: List<ScanItem>): Long {
        return files.sumOf { it.size }
    }

    /**
     * Clears everything at once.
     */
    fun reset() {
        // Resets all three counters as well as the five lists, so a later scan starts totals from
        // 0.
        totalSize = 0
        residualSize = 0
        apkSize = 0
        cacheItems.clear()
        logItems.clear()
        apkItems.clear()
        residualItems.clear()
        junkItems.clear()
    }

    /**
     * Scanner threads add concurrently, so counters and lists are updated under this object's
     * lock before the call returns.
     */
    fun addJunkFile(path: String, size: Long) {
        // For example, addApkFile of 100 and then addResidualFile of 50 leaves totalSize at 150,
        // apkSize at 100 and residualSize at 50.
        synchronized(this) {
            totalSize += size
            junkItems.add(ScanItem(path, size))
        }
    }

    fun addApkFile(path: String, size: Long) {
        synchronized(this) {
            totalSize += size
            apkSize += size
            apkItems.add(ScanItem(path, size))
        }
    }

    fun addResidualFile(path: String, size: Long) {
        synchronized(this) {
            totalSize += size
            residualSize += size
            residualItems.add(ScanItem(path, size))
        }
    }

    fun addLogFile(path: String, size: Long) {
        synchronized(this) {
            totalSize += size
            logItems.add(ScanItem(path, size))
        }
    }

    fun addCacheFile(path: String, size: Long) {
        synchronized(this) {
            totalSize += size
            cacheItems.add(ScanItem(path, size))
       }
    }
}

/**
 * CleanResult is the same class under another name, so the two are interchangeable.
 */
typealias CleanResult = ScanResult
