// Stand-in for the SCSP SDK's Requests annotation: request names an api control passes straight to its api.
package com.samsung.scsp.framework.core.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Requests {
    String[] value();
}
