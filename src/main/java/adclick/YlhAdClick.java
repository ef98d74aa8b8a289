/*
 * Records a click as the fixed tag "ylh" plus unit id; the ad object is ignored.
 */
package adclick;

import com.qb.adsdk.bean.ClickAdData;
import com.qb.adsdk.click.IAdClick;

/**
 * 优量汇点击记录
 */
public class YlhAdClick implements IAdClick {
    @Override
    public ClickAdData.ClickAdItem genClickAdItem(Object ad, String unitId) {
        return new ClickAdData.ClickAdItem("ylh", unitId);
    }
}
