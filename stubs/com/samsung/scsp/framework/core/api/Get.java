// Stand-in for the SCSP SDK's Get annotation: binds a request name constant to HTTP GET, its path, job class and response type.
package com.samsung.scsp.framework.core.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Get {
    /** The path; {name} parts are filled from the context parameters. */
    String value();

    Class<? extends ResponsiveJob> jobImpl() default ResponsiveJob.class;

    Class<?> response() default Void.class;

    Property properties() default Property.None;
}
