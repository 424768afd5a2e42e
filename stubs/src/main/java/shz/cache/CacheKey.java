// Stand-in for the outside framework.
package shz.cache;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CacheKey {
    String[] keys() default {};
}
