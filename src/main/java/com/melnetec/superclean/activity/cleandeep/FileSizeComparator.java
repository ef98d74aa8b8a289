/*
 * Orders big-file beans by size, largest first, by comparing the second argument's size against
 * the first's.
 */
package com.melnetec.superclean.activity.cleandeep;

import com.melnetec.superclean.bean.BigFileBean;

import java.util.Comparator;

public class FileSizeComparator implements Comparator<BigFileBean> {
    @Override
    public int compare(BigFileBean t1, BigFileBean t2) {
        return Long.compare(t2.getFileSize(), t1.getFileSize());
    }
}
