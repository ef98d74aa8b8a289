// Stand-in for the Aliyun SLS log record: takes the fields put on it; no producer sends it.
package com.aliyun.sls.android.producer;

public class Log {

    public void putContent(String key, String value) {
    }
}
