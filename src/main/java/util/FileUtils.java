/*
 * Reads a whole file as UTF-8 text and returns an empty string on any failure.
 */
package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

public class FileUtils {

    /**
     * 读取文件全部内容，读取失败返回空字符串
     */
    public static String readFile(String dirPath, String fileName) {
        File file = new File(dirPath, fileName);
        // try-with-resources closes the stream on success and on error.
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read returns -1.
            while ((len = in.read(buff)) != -1) {
                out.write(buff, 0, len);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
