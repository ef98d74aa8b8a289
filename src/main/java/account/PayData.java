package account;

/**
 * 下单返回的支付数据，payData 为拉起支付所需的订单串
 */
public class PayData {
    public boolean needPay;
    public String payWayCode;   // alipay / wepay
    public Object payData;
}
