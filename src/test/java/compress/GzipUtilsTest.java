/*
 * Round-trips the policy JSON, including its non-ASCII text, through gzip and Android's Base64
 * with NO_WRAP, and checks that GzipUtils.decompress gives back the same string. It also checks
 * that valid Base64 holding data that is not gzip gives null rather than an exception.
 */
package compress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * The ad policy arrives as gzip-compressed, Base64-encoded JSON in the response's data field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GzipUtilsTest {

    private static final String POLICY = "{\"isEnable\":true,\"strategyId\":\"local\","
            + "\"vendors\":{\"csj\":{\"appName\":\"本地测试\",\"unionAppId\":\"local_csj\"}},"
            + "\"ads\":{\"o201\":{\"isEnable\":true,\"type\":\"splash\",\"adTimeout\":5000}}}";

    private static String gzipBase64(String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        // NO_WRAP keeps the output on one line, as it has to be inside a JSON string field.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    @Test
    public void decompressGivesBackThePolicyJson() throws Exception {
        assertEquals(POLICY, GzipUtils.decompress(gzipBase64(POLICY)));
    }

    @Test
    public void dataThatIsNotGzipGivesNull() {
        // AdPolicyManager reports a config error when the parsed config is null.
        String plain = Base64.encodeToString(POLICY.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // The Base64 decodes fine, so the null comes from the gzip step rejecting the plain bytes.
        assertNull(GzipUtils.decompress(plain));
    }
}
