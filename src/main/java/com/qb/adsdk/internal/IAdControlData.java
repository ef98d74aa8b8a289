/*
 * Exposes one ad request's context, physical id, type, timeout state, request id and status, plus
 * a hook for reporting ad events.
 */
package com.qb.adsdk.internal;

import android.content.Context;

import com.qb.adsdk.AdInfo;

public interface IAdControlData {

     Context getContext();

     String physicalId();

     String adType();

     @Deprecated
     boolean isLoaded();

     boolean physicalTimeout();

     /**
      * 广告请求ID
      */
     String reqId();

     /**
      * 广告请求状态
      */
     int getAdReqStatus();

     /**
      * 上报广告事件
      */
     void reportAdEvent(AdInfo info, int eventType, int adPosId, String reqId, long bidStartTime);

}
