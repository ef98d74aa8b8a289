/*
 * Plain fields of one payment option: id, display name and icon.
 */
package account;

/**
 * 支付方式
 */
public class PayWay {
    public String id;
    public String payWayName;
    public String icon;
}
