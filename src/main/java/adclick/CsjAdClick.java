/*
 * Records a click as the fixed tag "csj" plus unit id; the ad object is ignored.
 */
package adclick;

import com.qb.adsdk.bean.ClickAdData;
import com.qb.adsdk.click.IAdClick;

/**
 * 穿山甲点击记录
 */
public class CsjAdClick implements IAdClick {
    @Override
    public ClickAdData.ClickAdItem genClickAdItem(Object ad, String unitId) {
        return new ClickAdData.ClickAdItem("csj", unitId);
    }
}
