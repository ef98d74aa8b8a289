/*
 * Error catalogue for the ad SDK. Each public constant pairs a negative code with a Chinese
 * message, grouped by range: -8000x for config fetching, -9000x for SDK init and config, -9001x to
 * -9003x for physical slots, -9010x for code slots and -9020x for showing. The nested Code and Msg
 * classes hold a second, smaller set of int codes and strings. Those pair only by constant name
 * and do not reuse the Err numbers.
 */
package com.qb.adsdk.constant;

public class Err {

    /**
     * 配置-网络异常
     */
    public static final Err AD_CONFIG_NETWORK_EX = new Err(-80001, "配置-网络异常");
    /**
     * Config fetch failed with a server-side exception, as its message states.
     */
    public static final Err AD_CONFIG_SERVE_EX = new Err(-80002, "配置-服务器异常");
    /**
     * 配置-广告整体配置要保证不为空
     */
    public static final Err AD_CONFIG_DATA_EX = new Err(-80003, "配置-广告配置null");
    /**
     * 配置-广告已经全局关闭
     */
    public static final Err AD_CONFIG_ENABLE_EX = new Err(-80004, "配置-广告关闭");


    /**
     * sdk未初始化好
     */
    public static final Err NOT_INIT = new Err(-90001, "sdk未正确初始化");
    /**
     * sdk拉取配置失败
     */
    public static final Err AD_CONFIG_ERR = new Err(-90002, "sdk拉取配置失败");
    /**
     * sdk拉取配置超时
     */
    public static final Err AD_CONFIG_TIMEOUT = new Err(-90003, "sdk拉取配置超时");
    /**
     * sdk拉取配置解析失败
     */
    public static final Err AD_CONFIG_PARSE_ERR = new Err(-90004, "sdk拉取配置解析失败");


    /**
     * 广告全局关闭
     */
    public static final Err AD_DISABLE = new Err(-90010, "广告全局关闭");
    /**
     * 广告物理位不存在
     */
    public static final Err AD_PHY_NOT_FOUND = new Err(-90011, "广告物理位不存在");
    /**
     * 广告物理位类型不匹配
     */
    public static final Err AD_PHY_TYPE_NOT_MATCH = new Err(-90012, "广告物理位类型不匹配");
    /**
     * 广告物理位关闭
     */
    public static final Err AD_PHY_DISABLE = new Err(-90013, "广告物理位关闭");
    /**
     * 广告物理位对应平台未配置
     */
    public static final Err AD_PHY_VENDOR_NOT_FOUND = new Err(-90014, "广告物理位对应平台未配置");


    /**
     * 广告物理位超时
     */
    public static final Err AD_PHY_TIMEOUT = new Err(-90020, "广告物理位超时");
    /**
     * 广告物理位没有填充
     */
    public static final Err AD_PHY_NO_FILL = new Err(-90021, "广告物理位没有填充");


    /**
     * 广告物理位填充后无缓存
     */
    public static final Err AD_PHY_FILL_NOCACHE = new Err(-90030, "广告位填充后无缓存");
    /**
     * 广告代码位请求频率太快
     */
    public static final Err AD_CODE_FREQUENCY_FAST = new Err(-90101, "广告代码位请求频率太快");
    /**
     * 广告代码位请求天限制
     */
    public static final Err AD_CODE_DAY_LIMIT = new Err(-90102, "广告代码位请求天限制");
    /**
     * 广告代码位未找到平台信息
     */
    public static final Err AD_CODE_VENDOR_NOT_FOUND = new Err(-90103, "广告代码位未找到平台信息");
    /**
     * 广告代码位平台未初始化好
     */
    public static final Err AD_CODE_VENDOR_NOT_INIT = new Err(-90104, "广告代码位平台未初始化好");
    /**
     * 广告代码位该类型未支持
     */
    public static final Err AD_CODE_TYPE_NOT_SUPPORT = new Err(-90105, "广告代码位该类型未支持");
    /**
     * 广告无填充
     */
    public static final Err AD_NO_FILL = new Err(-90106, "广告无填充");
    /**
     * 广告价值过低-跳过请求返回
     */
    public static final Err AD_LOW_ECPM = new Err(-90107, "广告价值过低-跳过请求返回");
    /**
     * 渲染失败
     */
    public static final Err AD_SHOW_ERROR = new Err(-90201, "广告平台渲染失败");
    /**
     * 广告平台对象为NULL
     */
    public static final Err AD_SHOW_FAIL_NO_OBJECT = new Err(-90202, "广告平台对象为NULL");
    /**
     * activity对象不可用
     */
    public static final Err AD_SHOW_FAIL_ACTIVITY_NOT_AVAILABLE = new Err(-90203, "activity对象不可用");
    /**
     * 广告未准备好,不能播放
     */
    public static final Err AD_SHOW_NOT_VALID = new Err(-90204, "广告未准备好,不能播放");
    /**
     * 广告过期
     */
    public static final Err AD_SHOW_EXPIRED = new Err(-90205, "广告过期");
    /**
     * 信息流样式未找到
     */
    public static final Err AD_SHOW_FAIL_NOT_STYLE = new Err(-90206, "信息流样式未找到");
    /**
     * 广告展示失败，没有缓存
     */
    public static final Err AD_SHOW_ERROR_NO_CACHE = new Err(-90207, "广告展示失败，没有缓存");

    /**
     * Numeric error code; every constant above uses a negative value.
     */
    public int code;
    /**
     * Human-readable Chinese description carried alongside the code.
     */
    public String msg;

    /**
     * Stores the pair as given without validation, so keeping codes distinct rests on the
     * constants above.
     */
    public Err(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Compact int codes kept apart from the Err constants. For example, Code.NOT_INIT is -9998
     * while Err.NOT_INIT is -90001, so values from the two sets do not match.
     */
    public static final class Code {
        /**
         * The only four-digit code here; the rest fall between -98 and -400.
         */
        public static final int NOT_INIT = -9998;
        public static final int TIMEOUT = -200;
        public static final int UNIT_TIMEOUT = -300;
        public static final int NO_ACTIVITY = -400;
        public static final int AD_UNIT_ID_ERR = -98;
        public static final int NO_FILL = -99;
        public static final int AD_IMPRESSION = -101;
        public static final int AD_TIME_INTERVAL = -100;
    }

    /**
     * Messages that pair with Code by constant name. For example, Msg.TIMEOUT goes with
     * Code.TIMEOUT -200 and marks a physical slot timeout, while UNIT_TIMEOUT marks a code slot
     * timeout.
     */
    public static final class Msg {
        public static final String NOT_INIT = "sdk未初始化";
        public static final String TIMEOUT = "物理位超时";
        public static final String UNIT_TIMEOUT = "代码位超时";
        public static final String NO_ACTIVITY = "不支持非Activity请求广告";
        public static final String AD_UNIT_ID_ERR = "广告配置代码位id异常";
        public static final String NO_FILL = "没有广告";
        public static final String AD_IMPRESSION = "广告展示次数已满";
        public static final String AD_TIME_INTERVAL = "广告请求时间间隔太短";
    }


}
