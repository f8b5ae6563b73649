/*
 * Sends one message through the current request interface and returns the result bundle, or null
 * when not connected or when the remote call fails.
 */
package contextengine;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import enginesdk.ContextEngineRequestProxy;
import enginesdk.IContextEngineRequest;
import sdk.util.SdkLog2;

public final class RequestManager {
    /**
     * Set by the connected task, cleared on disconnect and unbind; null means no request can be
     * sent.
     */
    public IContextEngineRequest engineRequest;

    public final Bundle internalRequest(Message message) {
        IContextEngineRequest engineRequest = this.engineRequest;
        if (engineRequest == null) {
            SdkLog2.logGlance("RequestManager", "internalRequest", "iContextEngineRequest is null");
            return null;
        }
        // A fresh bundle per call, returned only if the call completes without a RemoteException.
        Bundle bundle = new Bundle();
        try {
            ((ContextEngineRequestProxy) engineRequest).request(message, bundle);
            return bundle;
        } catch (RemoteException remoteException) {
            SdkLog2.logGlance("RequestManager", "internalRequest", remoteException.getMessage());
            return null;
        }
    }
}
