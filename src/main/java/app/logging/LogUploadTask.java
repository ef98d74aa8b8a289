/*
 * Runs LogUploader.uploadPending with the given uploader; any Exception is printed and swallowed,
 * so none leaves run().
 */
package app.logging;

/**
 * 在子线程中上传旧日志
 */
public class LogUploadTask implements Runnable {

    private final LogUploader uploader;

    public LogUploadTask(LogUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void run() {
        try {
            LogUploader.uploadPending(uploader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
