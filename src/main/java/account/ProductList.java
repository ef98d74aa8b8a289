/*
 * Holds ProductEntity items plus a separate deviceAttribution flag.
 */
package account;

import java.util.ArrayList;

/**
 * 商品列表（product/list）
 */
public class ProductList {
    public ArrayList<ProductEntity> list;
    public boolean deviceAttribution;
}
