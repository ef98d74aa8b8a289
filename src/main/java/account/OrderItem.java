/*
 * Plain public fields for one listed order, including its third-party order number and refund
 * flag.
 */
package account;

/**
 * 开通订单（order/listOrder）
 */
public class OrderItem {
    public String productName;
    public String payWayName;
    public String payDate;
    public String thirdOrderNo;
    public boolean isRefund;
}
