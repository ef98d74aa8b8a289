/*
 * Element type of ProductList.list and base of FlyerProductList; bundles price, subscription flag,
 * PeriodOrderIntroduce, PayWay list and Attribution list.
 */
package account;

import java.util.ArrayList;

/**
 * 会员商品
 */
public class ProductEntity {
    public String productId;
    public String productSkuId;
    public String productName;
    public String sellPrice;
    public boolean isSubscribe;
    public PeriodOrderIntroduce periodOrderIntroduce;
    public ArrayList<PayWay> payWayList;
    public ArrayList<Attribution> attributionList;
}
