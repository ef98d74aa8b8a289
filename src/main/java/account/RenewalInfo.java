/*
 * Four plain string fields; the day and amount stay unparsed text.
 */
package account;

/**
 * 续费信息（user/getUserScribedInfo）
 */
public class RenewalInfo {
    public String productName;
    public String nextExecuteDay;
    public String deductionAmount;
    public String payWayName;
}
