/*
 * Bundles app, attribute and optional group settings into one configuration.
 */
package account

import base.BaseEntity

data class MiddleConfigEntity(
    val app: AppEntity,
    val attribute: AttributeEntity,
    val groups: AppGroup?,
) : BaseEntity()
