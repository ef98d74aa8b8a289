/*
 * Immutable app contact details plus VIP-check and instant-open flags.
 */
package account

import base.BaseEntity

data class AppEntity(
    val email: String, //联系邮箱,
    val customerService: String, //联系用户服务,
    val vipChecked: Boolean, //是否启动vip检测,
    val secOpen: Boolean, //是否开启秒开,
) : BaseEntity()
