/*
 * Decodes Base64 text, gunzips it in 1 KB reads and returns the result as a UTF-8 string.
 */
package compress;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * 广告控制数据解压：data 为 gzip 压缩后再 Base64 编码的 JSON
 */
public class GzipUtils {

    public static String decompress(String data) {
        // Invalid Base64 throws IllegalArgumentException here, outside the try, so it reaches the
        // caller instead of becoming null.
        byte[] compressed = Base64.decode(data, Base64.DEFAULT);
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(compressed))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int len;
            while ((len = in.read(buff)) != -1) {
                out.write(buff, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Data that is not gzip, or a truncated stream, ends here and returns null.
            return null;
        }
    }
}
