/*
 * Callback receiving the resource id of the chosen menu item.
 */
package com.common.android.library_common.fragment.head;

/**
 * 标题栏菜单项选中
 */
public interface HeadMenuListener {
    void onItemSelected(int resId);
}
