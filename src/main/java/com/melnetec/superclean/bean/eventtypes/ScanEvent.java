/*
 * Event holding one type code; the constructor accepts any int, while the four constants cover
 * codes 1 to 4.
 */
package com.melnetec.superclean.bean.eventtypes;

public class ScanEvent {

    public int type;//1扫描结束 2扫描开始 3安装apk开始 4安装apk结束

    public static final int FINISH = 1;
    public static final int START = 2;
    public static final int APP_INSTALL_START = 3;
    public static final int APP_INSTALL_FINISH = 4;


    public ScanEvent(int type){
        this.type = type;
    }
}
