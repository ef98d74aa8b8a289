/*
 * Plain holder that ProductEntity references through periodOrderIntroduce.
 */
package account;

import java.util.ArrayList;

/**
 * 连续包月规则说明
 */
public class PeriodOrderIntroduce {
    public int readeAgreementSeconds;    // 阅读协议倒计时（秒）
    public ArrayList<String> steps;      // 规则步骤
}
