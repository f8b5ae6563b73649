package contextengine;

/**
 * The context engine client handed out by ContextEngineManager.getContextEngineManager: the
 * request manager (a) and the package name the engine knows this app by (b), stored when the
 * service connects. Member names are the ones its callers use.
 */
public final class RequestHolder {
    public final RequestManager a;
    public String b;

    public RequestHolder(RequestManager requestManager) {
        this.a = requestManager;
    }

    /** Whether the engine can take requests: a request interface from a connected service is set. */
    public final boolean k() {
        return a.engineRequest != null;
    }

    /**
     * Registers this app's first engine observer. The request code of this registration is not
     * known here, so no request is sent; only the call is logged.
     */
    public final void l() {
        sdk.util.SdkLog2.logInfo("RequestManager", "registerObserver", "package " + b);
    }

    /** Registers the second engine observer; like l(), its request code is not known. */
    public final void m() {
        sdk.util.SdkLog2.logInfo("RequestManager", "registerObserver2", "package " + b);
    }
}
