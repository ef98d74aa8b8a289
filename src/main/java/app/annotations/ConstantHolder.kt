/*
 * Source-only marker for parameters and fields; dropped at compilation, unseen by reflection.
 */
package app.annotations

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class ConstantHolder
