package account;

/**
 * 用户信息（user/getUserInfo）
 */
public class UserEntity {
    public boolean isPermanent;          // 永久会员
    public boolean isExpired;            // 会员已过期
    public boolean isSubscribed;         // 连续包月
    public boolean showRefundBtn;        // 显示退款入口
    public String startDateTime;         // yyyy-MM-dd HH:mm:ss
    public String endDateTime;           // yyyy-MM-dd HH:mm:ss
    public long currentTimeMillis;       // 服务器时间
}
