/*
 * Names disk cache files by the MD5 of the image URI, so the same URI always maps to the same
 * cache file name.
 */
package imageloader;

import com.common.android.library_common.util_common.Md5Util;
import com.linkin.common.universalimageloader.cache.disc.naming.FileNameGenerator;

/**
 * 磁盘缓存文件名：图片地址的 MD5
 */
public class ImageLoaderComponent implements FileNameGenerator {

    @Override
    public String generate(String imageUri) {
        return Md5Util.md5(imageUri);
    }
}
