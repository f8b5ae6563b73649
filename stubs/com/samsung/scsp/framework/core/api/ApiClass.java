// Stand-in for the SCSP SDK's ApiClass annotation: the AbstractApi subclass an api control runs its requests on.
package com.samsung.scsp.framework.core.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApiClass {
    Class<? extends AbstractApi> value();
}
