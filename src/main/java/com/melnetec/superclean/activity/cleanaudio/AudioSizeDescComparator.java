/*
 * Orders audio files largest first by reversing Long.compare's arguments, so sizes 5 and 2 sort as
 * 5, 2.
 */
package com.melnetec.superclean.activity.cleanaudio;

import com.melnetec.superclean.bean.AudioFileBean;

import java.util.Comparator;

// 按文件大小降序排序。
public class AudioSizeDescComparator implements Comparator<AudioFileBean> {
    @Override
    public int compare(AudioFileBean o1, AudioFileBean o2) {
        return Long.compare(o2.getSize(), o1.getSize());
    }
}
