/*
 * A ProductEntity with two extra text fields, btnDesc and tag.
 */
package account;

/**
 * 单品购买页商品（flyer/getFlyerProduct）
 */
public class FlyerProductList extends ProductEntity {
    public String btnDesc;
    public String tag;
}
