/*
 * Implements the response listener callback by ignoring every result, for callers that must pass a
 * listener but need no reaction.
 */
package com.samsung.scsp.framework.storage.compat;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.listeners.ResponseListener;

public class DefaultResponseListener implements ResponseListener {
    @Override
    public void onResponse(Object result) throws ScspException {
        // Do nothing
    }
}
