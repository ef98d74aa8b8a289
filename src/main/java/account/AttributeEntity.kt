package account

import base.BaseEntity

/**
 * timeout is a Long; trialFunctionCount is an Int limit on trial use.
 */
data class AttributeEntity(
    val open: Boolean, //是否开启开屏
    val timeout: Long, //URL请求超时
    val trial: Boolean, //试用
    val login: Boolean, //登录
    val hidden: Boolean, //后台隐藏
    val vip: Boolean, //Vip
    val trialFunctionCount: Int, //试用功能
    val vipChecked: Boolean, //是否检查Vip
    val secOpen: Boolean, //是否秒开
) : BaseEntity()
