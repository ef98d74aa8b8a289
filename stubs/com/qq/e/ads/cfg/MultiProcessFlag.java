// Stand-in for the Tencent GDT multi-process switch (nothing to switch in the stand-in).
package com.qq.e.ads.cfg;

public class MultiProcessFlag {

    public static void setMultiProcess(boolean multiProcess) {
    }
}
