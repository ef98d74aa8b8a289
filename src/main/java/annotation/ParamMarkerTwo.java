/*
 * Marker annotation for method parameters only; SOURCE retention keeps it from ever being visible
 * at runtime.
 */
package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER})
public @interface ParamMarkerTwo {



}
