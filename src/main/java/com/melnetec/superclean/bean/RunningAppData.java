/*
 * Wraps a list of BN_AppInfo entries that starts out empty rather than null.
 */
package com.melnetec.superclean.bean;

import com.melnetec.superclean.bean.home.BN_AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行中的应用及其内存占用
 */
public class RunningAppData {
    public List<BN_AppInfo> mAppList = new ArrayList<>();
}
