/*
 * Tracks the fill state of a fixed number of ad slots, holding one AdStatus code per slot index
 * and, once a slot loads, its ad. init must run before updateStatus, isTimeout, getAd and
 * getLoadedPairs, since they read the arrays it creates. Slots start at 0 until reset marks them
 * all REQUESTING. Results arrive through updateStatus, markTimeouts closes whatever is still
 * requesting, and the getters pick a loaded slot either in slot order or in the order array.
 */
package com.qb.adsdk.internal.controller;

import android.util.Pair;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 打包一组广告
 */
public class AdsFillHelper<T> {
    private SparseArray<T> adObjects; //广告的实体
    private int[] adsStatus; //广告是否填充

    private int size;
    /**
     * Search order for getSortedLoadedIndex; init fills it with 0 to size-1.
     */
    private int[] order;

    /**
     * Reset values
     */
    public void reset() {
        for (int i = 0; i < size; i++) {
            adsStatus[i] = AdStatus.REQUESTING;
        }
    }

    public void markTimeouts() {
        for (int i = 0; i < size; i++) {
            int status = adsStatus[i];
            if (AdStatus.isRequesting(status)) {
                adsStatus[i] = AdStatus.TIMEOUT;
            }
        }
    }

    public void updateStatus(int index, int toStatus, T ad) {
        if (AdStatus.shouldUpdate(adsStatus[index], toStatus)) {
            adsStatus[index] = toStatus;
        }
        // The ad is stored whenever toStatus is LOADED, even when shouldUpdate refuses the change
        // because the slot already ended as ERROR.
        if (toStatus == AdStatus.LOADED) {
            adObjects.put(index, ad);
        }
    }

    public int getLoadedIndex() {
        if (adsStatus == null) {
            // error 没有初始化
            return -2;
        }

        // Any loaded slot wins, even one behind a slot still requesting; e.g. [ERROR, REQUESTING,
        // LOADED] gives 2, [ERROR, TIMEOUT] gives -2 and [ERROR, REQUESTING] gives -1.
        boolean allLoaded = true;
        for (int i = 0; i < size; i++) {
            if (adsStatus[i] == AdStatus.LOADED) {
                return i;
            } else if (adsStatus[i] == AdStatus.REQUESTING) {
                allLoaded = false;
            }
        }

        if (allLoaded) {
            // 前面都填充了 all loaded
            return -2;
        } else {
            // 开始为填充的请求 not ready
            return -1;
        }
    }

    /**
     * 获取的首个加载的广告
     */
    @Deprecated
    public int getFirstLoadedIndex() {
        if (adsStatus == null) {
            return -2;
        }

        // Unlike getLoadedIndex, the scan stops at the first slot still at 0 or REQUESTING, so
        // [ERROR, REQUESTING, LOADED] gives -1 and waits on the earlier slot.
        int i = 0;
        for (; i < size; i++) {
            if (adsStatus[i] <= AdStatus.REQUESTING) {
                break; // error 请求状态异常、
            } else if (adsStatus[i] == AdStatus.LOADED) {
                return i;
            }
        }

        if (i >= size) {
            return -2;
        } else {
            return -1;
        }
    }

    /**
     * 获取的首个加载的广告，按指定顺序查找
     */
    public int getSortedLoadedIndex() {
        if (adsStatus == null) {
            return -2;
        }

        int i = 0;
        for (; i < size; i++) {
            // order must hold size valid slot indices, and the first still-pending slot in that
            // order ends the search with -1.
            int index = order[i];
            if (adsStatus[index] <= AdStatus.REQUESTING) {
                break; // error 请求状态异常、
            } else if (adsStatus[index] == AdStatus.LOADED) {
                return index;
            }
        }

        if (i >= size) {
            return -2;
        } else {
            return -1;
        }
    }

    public ArrayList<Pair<Integer, T>> getLoadedPairs() {
        ArrayList<Pair<Integer, T>> pairs = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            if (AdStatus.isLoaded(adsStatus[i])) {
                pairs.add(Pair.create(i, adObjects.get(i)));
            }
        }
        return pairs;
    }

    public void init(int size) {
        this.size = size;
        adObjects = new SparseArray<>(size);
        adsStatus = new int[size];
        order = new int[size];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
    }

    /**
     * all failed validate
     */
    public boolean isAllFailed() {
        if (adsStatus == null) {
            return true;
        }
        // Returns true once no slot is REQUESTING, so loaded, timed-out and 0 slots all count;
        // before init it returns true.
        int i = 0;
        for (; i < size; i++) {
            if (AdStatus.isRequesting(adsStatus[i])) {
                break;
            }
        }
        return i >= size;
    }

    public boolean isTimeout(int index) {
        return AdStatus.isTimeout(adsStatus[index]);
    }

    @Override
    public String toString() {
        return "AdsFillHelper{" +
                "adsStatus=" + Arrays.toString(adsStatus) +
                ", size=" + size +
                '}';
    }

    public static <T> AdsFillHelper<T> newInstance() {
        return new AdsFillHelper<>();
    }

    public T getAd(int index) {
        return adObjects.get(index);
    }

    public void setOrder(int[] order) {
        this.order = order;
    }

    public int getSize() {
        return size;
    }
}
