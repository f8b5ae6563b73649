// Stand-in for the SCSP SDK's ApiControl: runs the named request of an ApiContext.
package com.samsung.scsp.framework.core.api;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.listeners.Listeners;

public interface ApiControl {
    void execute(ApiContext apiContext, Listeners listeners) throws ScspException;
}
