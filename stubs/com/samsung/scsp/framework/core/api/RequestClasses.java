// Stand-in for the SCSP SDK's RequestClasses annotation: AbstractApiControl.Request subclasses an api control adds.
package com.samsung.scsp.framework.core.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RequestClasses {
    Class<? extends AbstractApiControl.Request>[] value();
}
