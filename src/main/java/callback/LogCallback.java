package callback;

/**
 * 业务端上传日志的回调
 */
public interface LogCallback {

    /**
     * @return false 上传失败，保留日志文件
     */
    boolean logCollect(String json);
}
