/*
 * Maps a file path to an icon by its extension, upper-cased, through a table of functions that
 * build a Drawable only when it is looked up. The table is filled on the first lookup. Paths with
 * no usable dot, and extensions that are not in the table, get the "other" drawable. Extensions
 * mapped to the defaultIcon marker get null.
 */
package com.melnetec.superclean.manager

import android.graphics.drawable.Drawable
import android.util.ArrayMap
import com.melnetec.superclean.R
import com.melnetec.superclean.application.App

/**
 * 文件类型图标管理器
 * 使用映射表管理不同文件类型的图标
 */
object FileIconManager {

    /**
     * 文件后缀与图标的映射表
     * key: 文件后缀（大写）
     * value: 生成对应Drawable对象的函数
     */
    private val iconMap = ArrayMap<String, () -> Drawable>()

    /**
     * 标记项：映射到此项的后缀不返回图标（返回 null）
     */
    private val defaultIcon: () -> Drawable = { App.instance.getDrawable(R.drawable.ic_mt_other)!! }

    /**
     * 初始化文件后缀与图标的映射，已初始化时直接返回
     */
    private fun registerIcons() {
        // The table is never emptied, so after the first call it is non-empty and registration
        // runs only once.
        if (iconMap.isNotEmpty()) return
        // 注册压缩文件图标
        iconMap["ZIP"] = { App.instance.getDrawable(R.drawable.ic_mt_zip)!! }
        // 注册音乐文件图标
        iconMap["MP3"] = { App.instance.getDrawable(R.drawable.ic_mt_music)!! }
        // 注册文档文件图标（支持多种后缀）
        val doc = { App.instance.getDrawable(R.drawable.ic_mt_doc)!! }
        // All four document extensions share one lambda instance, so each of them builds the same
        // doc drawable.
        iconMap["PDF"] = doc
        iconMap["PPT"] = doc
        iconMap["DOC"] = doc
        iconMap["EXCEL"] = doc
        // 图片和视频后缀映射到标记项
        iconMap["PNG"] = defaultIcon
        iconMap["JPG"] = defaultIcon
        iconMap["MP4"] = defaultIcon
    }

    /**
     * 根据文件路径获取对应的图标
     *
     * @param path 文件路径
     * @return 对应的Drawable对象；未注册的后缀返回默认图标，图片和视频后缀返回 null
     */
    fun getFileIcon(path: String): Drawable? {
        registerIcons()

        // 提取文件后缀
        val lastDotIndex = path.lastIndexOf(".")
        // Index -1 (no dot) and index 0 (for example ".nomedia") both fall back to the other icon.
        if (lastDotIndex <= 0) return App.instance.getDrawable(R.drawable.ic_mt_other)

        // For example, "a/report.pdf" gives "PDF", while "/x.y/file" gives "Y/FILE", which is not
        // registered and gets the other icon.
        val extension = path.substring(lastDotIndex + 1).uppercase()
        val getDrawableFun = iconMap[extension] ?: return App.instance.getDrawable(R.drawable.ic_mt_other)
        // PNG, JPG and MP4 all hold the same defaultIcon function object, so this comparison picks
        // them out and returns null without building a drawable.
        if (defaultIcon == getDrawableFun) return  null
        return getDrawableFun()
    }
}
