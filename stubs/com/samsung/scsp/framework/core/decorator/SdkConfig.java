// Stand-in for the SCSP SDK's SdkConfig annotation: the server domain, name and version of an SDK module.
package com.samsung.scsp.framework.core.decorator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SdkConfig {
    enum Domain {
        api, identity, pam
    }

    Domain domain() default Domain.api;

    String name();

    String version();
}
