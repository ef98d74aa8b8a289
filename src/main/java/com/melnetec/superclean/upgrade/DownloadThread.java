/*
 * Downloads one contiguous byte range of a file over HTTP and writes it at the matching offset of
 * a shared local file, so several instances can fill one file in parallel. Each instance owns
 * block threadId of size blockSize and resumes after the bytes already counted in downloaded.
 * While reading, it reports progress to its Downloader and stops early once that downloader is
 * cancelled. Callers then read isFinished and getDownloaded to learn the outcome, where -1 marks a
 * failure.
 */
package com.melnetec.superclean.upgrade;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class DownloadThread extends Thread {

  private static final String TAG = "DownloadThread";

  /** 将要下载的文件的URL */
  private URL downUrl;
  /** 下载的数据保存到文件中 */
  private File saveFile;
  /** 每条线程下载的大小 */
  private int blockSize;
  /** 下载开始位置 */
  private int downloaded;
  /** 记录当前线程id */
  private int threadId;
  /** 标记该线程是否下载完成 */
  private boolean finished = false;
  /** 标记当前操作的是哪个下载器 */
  private Downloader downloader;

  public DownloadThread(Downloader downloader, URL downUrl, File saveFile, int blockSize, int downloaded,
      int threadId) {
    this.downUrl = downUrl;
    this.saveFile = saveFile;
    this.blockSize = blockSize;
    this.downloader = downloader;
    this.threadId = threadId;
    this.downloaded = downloaded;
  }

  @Override
  public void run() {
    // 如果未下载完成
    if (downloaded < blockSize) {
      try {
        HttpURLConnection http = (HttpURLConnection) downUrl.openConnection();
        http.setConnectTimeout(5 * 1000);
        http.setRequestMethod("GET");
        http.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, "
            + "application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, "
            + "application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, "
            + "application/vnd.ms-powerpoint, application/msword, */*");
        http.setRequestProperty("Accept-Language", "zh-CN");
        http.setRequestProperty("Referer", downUrl.toString());
        http.setRequestProperty("Charset", "UTF-8");
        // 设置此线程将要下载的文件位置
        int startPos = blockSize * (threadId - 1) + downloaded;
        int endPos = blockSize * (threadId) - 1;
        http.setRequestProperty("Range", "bytes=" + startPos + "-" + endPos);
        http.setRequestProperty("User-Agent",
            "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
        http.setRequestProperty("Connection", "Keep-Alive");

        System.out.println("DownloadThread http.getResponseCode()：" + http.getResponseCode());
        // Only a 206 Partial Content reply is written; any other status leaves finished false and
        // downloaded unchanged, with no error value set.
        if (http.getResponseCode() == 206) {
          InputStream inStream = http.getInputStream();
          BufferedInputStream bis = new BufferedInputStream(inStream);
          byte[] buffer = new byte[1024 * 4];
          int offset = 0;
          // Mode "rwd" asks that each content write be written synchronously to storage, and
          // positioning the channel at startPos keeps this block inside its own range of the
          // shared file.
          RandomAccessFile threadfile = new RandomAccessFile(this.saveFile, "rwd");
          FileChannel channel = threadfile.getChannel();
          // 将数据写入从startPos开始
          channel.position(startPos);
          while (!downloader.isCancelled() && (offset = bis.read(buffer)) != -1) {
            channel.write(ByteBuffer.wrap(buffer, 0, offset));
            downloaded += offset;
            // downloaded is cumulative for this block and is passed on as the resume position,
            // while onBytesRead receives only this chunk's size.
            downloader.update(threadId, downloaded);
            downloader.onBytesRead(offset);
          }
          channel.close();
          threadfile.close();
          inStream.close();
          log("Thread " + threadId + " download finish");
          // Reached both at end of stream and when the loop exits because the downloader was
          // cancelled.
          this.finished = true;

        }
      } catch (Exception e) {
        // Any exception, such as a failed connection or write, turns the count into -1, which
        // getDownloaded reports as failure.
        this.downloaded = -1;
        log("Thread " + threadId + ":" + e);
      }
    }
  }

  private static void log(String msg) {
    Log.i(TAG, msg);
  }

  /**
   * 下载是否完成
   */
  public boolean isFinished() {
    return finished;
  }

  /**
   * 已经下载的内容大小
   *
   * @return 如果返回值为-1,代表下载失败
   */
  public long getDownloaded() {
    return downloaded;
  }
}
