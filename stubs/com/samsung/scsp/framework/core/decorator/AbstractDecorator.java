// Stand-in for the SCSP SDK's AbstractDecorator: base of the SDK's module facades; reads the module's
// @SdkConfig and builds its api control.
package com.samsung.scsp.framework.core.decorator;

import com.samsung.scsp.framework.core.SContextHolder;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.api.AbstractApiControl;
import com.samsung.scsp.framework.core.api.ApiControl;

public abstract class AbstractDecorator {
    protected final SContextHolder scontextHolder;
    protected final ApiControl apiControl;

    protected AbstractDecorator(Class<? extends AbstractApiControl> apiControlClass) throws ScspException {
        SdkConfig config = getClass().getAnnotation(SdkConfig.class);
        String name = config != null ? config.name() : getClass().getName();
        String version = config != null ? config.version() : "";
        this.scontextHolder = SContextHolder.create(name, version);
        this.apiControl = AbstractApiControl.create(apiControlClass, scontextHolder);
    }

    /** Cancels the module's running requests on the SDK's network. */
    public void close() {
        if (scontextHolder.scontext != null) {
            scontextHolder.scontext.getNetwork().close();
        }
    }
}
