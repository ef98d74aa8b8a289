/*
 * Marks parameters or fields in source only; compiled code never retains it.
 */
package app.annotations

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class ConstantMarker
