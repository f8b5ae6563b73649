// Stand-in for the SCSP SDK's AbstractDecorator: base of the SDK's module facades; reads the module's
// @SdkConfig and builds its api control.
package com.samsung.scsp.framework.core.decorator;

import com.samsung.scsp.framework.core.SContextHolder;
import com.samsung.scsp.framework.core.ScspException;
import android.util.Pair;

import com.samsung.scsp.framework.core.api.AbstractApiControl;
import com.samsung.scsp.framework.core.api.ApiContext;
import com.samsung.scsp.framework.core.listeners.Listeners;
import com.samsung.scsp.framework.core.listeners.ListenersHolder;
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

    /** Parameters the module adds to every request; none by default. */
    public Pair<String, Object>[] getCommonParameter() {
        return new Pair[0];
    }

    /**
     * Runs the named request of the module's api control with the payload, the common parameters and
     * the given ones; returns what the request's response listener received (null when none).
     */
    protected Object execute(String name, String payload, Listeners listeners, Pair<String, Object>... parameters) throws ScspException {
        ApiContext apiContext = ApiContext.create(scontextHolder, name);
        apiContext.payload = payload;
        for (Pair<String, Object> parameter : getCommonParameter()) {
            apiContext.parameters.put(parameter.first, parameter.second);
        }
        if (parameters != null) {
            for (Pair<String, Object> parameter : parameters) {
                apiContext.parameters.put(parameter.first, parameter.second);
            }
        }
        if (listeners != null) {
            apiControl.execute(apiContext, listeners);
            return null;
        }
        ListenersHolder holder = ListenersHolder.create();
        apiControl.execute(apiContext, holder.getListeners());
        return holder.getResult();
    }

    /** Cancels the module's running requests on the SDK's network. */
    public void close() {
        if (scontextHolder.scontext != null) {
            scontextHolder.scontext.getNetwork().close();
        }
    }
}
