/*
 * Wraps a batch of report records, each carrying a generic payload plus channel, strategy, group
 * and position ids. fromReportData builds one record stamped with the current time, and the batch
 * keeps the list reference it is given rather than a copy.
 */
package com.qb.adsdk.bean;

import java.util.List;

public class ReportDatas<T> {

    public static class ReportData<T> {
        private T ct;// : 埋点内容
        private String ext;// : 预留字段
        private int sst;// : ss执行顺序
        private long ts;// : 埋点时间戳
        private String cId;// : 渠道ID
        private String gId;// : 分组ID
        private String rId;// : 广告位ID
        private String sId;// : ss策略ID
        private String uId;// : 广告策略ID

        public T getCt() {
            return ct;
        }

        public String getExt() {
            return ext;
        }

        public int getSst() {
            return sst;
        }

        public long getTs() {
            return ts;
        }

        public String getcId() {
            return cId;
        }

        public String getgId() {
            return gId;
        }

        public String getrId() {
            return rId;
        }

        public String getsId() {
            return sId;
        }

        public String getuId() {
            return uId;
        }

        public void setCt(T ct) {
            this.ct = ct;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public void setSst(int sst) {
            this.sst = sst;
        }

        public void setTs(long ts) {
            this.ts = ts;
        }

        public void setcId(String cId) {
            this.cId = cId;
        }

        public void setgId(String gId) {
            this.gId = gId;
        }

        public void setrId(String rId) {
            this.rId = rId;
        }

        public void setsId(String sId) {
            this.sId = sId;
        }

        public void setuId(String uId) {
            this.uId = uId;
        }
    }

    /**
     * The constructor and setDatas store the caller's list reference, so later changes to that
     * list show up here.
     */
    private List<ReportData<T>> datas;

    public ReportDatas(List<ReportData<T>> datas) {
        this.datas = datas;
    }

    /**
     * The argument order differs from the field order, and every argument except ct and sst is a
     * String, so swapping two ids compiles without error and files the values under the wrong
     * fields.
     */
    public static <T> ReportData<T> fromReportData(String cId
            , String uId
            , T ct
            , String rId
            , String sId
            , int sst
            , String gId
            , String ext) {
        ReportData<T> reportData = new ReportData<>();
        reportData.setcId(cId);
        reportData.setuId(uId);
        // The timestamp is taken when the record is built, in epoch milliseconds from
        // System.currentTimeMillis, not when the batch is sent.
        reportData.setTs(System.currentTimeMillis());
        reportData.setCt(ct);
        reportData.setsId(sId);
        reportData.setrId(rId);
        reportData.setSst(sst);
        reportData.setgId(gId);
        reportData.setExt(ext);
        return reportData;
    }

    public List<ReportData<T>> getDatas() {
        return datas;
    }

    public void setDatas(List<ReportData<T>> datas) {
        this.datas = datas;
    }
}
