package account;

/**
 * 支付方式
 */
public class PayWay {
    public String id;
    public String name;
    public String icon;
}
