/*
 * Pairs the Product being bought with a payWayId string.
 */
package account;

/**
 * 下单请求（order/placeOrder）
 */
public class OrderRequest {
    public Product product;
    public String payWayId;
}
