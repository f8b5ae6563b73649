// Stand-in for the SCSP SDK's ApiSpec annotation: the interface whose annotated String constants name an api's requests.
package com.samsung.scsp.framework.core.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApiSpec {
    Class<?> value();
}
