/*
 * Static helpers over Environment and StatFs that report free bytes on the external or data
 * partition, check whether external storage is mounted and return storage paths. readFileContent
 * reads a text file and rewrites two placeholder forms into local file URLs.
 */
package com.melnetec.superclean.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * 内存工具类
 */
public class StorageUtils {
	/**
	 * 私有
	 */
	private StorageUtils() {
		// Throwing here also blocks creating an instance by reflection.
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * 获取指定路径所在空间的剩余可用容量字节数
	 * 
	 * @return 容量字节 SDCard可用空间，内部存储可用空间
	 */
	public static long getAvailableSpace(String filePath) {
		// 如果是sd卡的下的路径，则获取sd卡可用容量
		if (filePath.startsWith(getSdcardPath())) {
			// getSdcardPath ends with a separator, so only paths inside the external directory
			// match; any other path, including the bare external root without the slash, is
			// measured on the data partition.
			filePath = getSdcardPath();
		} else {// 如果是内部存储的路径，则获取内存存储的可用容量
			filePath = Environment.getDataDirectory().getAbsolutePath();
		}
		StatFs stat = new StatFs(filePath);
		// Four blocks are held back: with 4096-byte blocks and 1000 free, the result is 996 × 4096
		// = 4,079,616 bytes, and fewer than four free blocks gives a negative value.
		long availableBlocks = (long) stat.getAvailableBlocks() - 4;
		return stat.getBlockSize() * availableBlocks;
	}

	/**
	 * 获取SD卡的剩余容量 单位byte
	 * 
	 * @return 容量字节
	 */
	public static long getSdcardAvailableSpace() {
		if (isSdcardMounted()) {
			StatFs stat = new StatFs(getSdcardPath());
			long availableBlocks = (long) stat.getAvailableBlocks() - 4;
			return stat.getBlockSize() * availableBlocks;
		}
		// An unmounted card reports 0 rather than throwing from StatFs.
		return 0;
	}

	/**
	 * 获取Sdcard路径
	 * 
	 * @return Sdcard路径
	 */
	public static String getSdcardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator;
	}

	/**
	 * 判断SDCard是否存在
	 * 
	 * @return 当SDCard存在时返回true，不存在返回false
	 */
	public static boolean isSdcardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	/**
	 * 获取根目录下的路径
	 * 
	 * @return 根路径
	 */
	public static String getRootPath(){
		return Environment.getRootDirectory().getAbsolutePath();
	}


	public static String readFileContent(String filePath) {
		File file = null;
		StringBuffer sb = new StringBuffer();
		try {
			file = new File(filePath);
			BufferedReader bf = new BufferedReader(new FileReader(file));
			String content = "";

			while ((content = bf.readLine()) != null) {
				sb.append(content);
			}
			bf.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString()
				.replaceAll("_#QZSP#_/js", "file:///android_asset")
				.replaceAll(
						"_#QZSP#_",
						"file://" + Environment.getExternalStorageDirectory()
								+ "/data/com.qw.android/js");
	}
}
