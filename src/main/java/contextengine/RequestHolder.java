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

    /**
     * The engine's place id of home (b) and of work (e). Like l(), the request codes of these lookups
     * are not known here, so no request is sent and -1 (no place) is answered; callers treat a
     * negative id as an invalid place.
     */
    public final int b() {
        sdk.util.SdkLog2.logInfo("RequestManager", "getHomePlaceId", "package " + b);
        return -1;
    }

    public final int e() {
        sdk.util.SdkLog2.logInfo("RequestManager", "getWorkPlaceId", "package " + b);
        return -1;
    }

    /**
     * The engine's state flags that PdeUtils.getPlace logs (g: fin, h: hms, i: sdk, j: settings). Like
     * b() and e(), their request codes are not known here, so no request is sent and false is answered.
     */
    public final boolean g() {
        return false;
    }

    public final boolean h() {
        return false;
    }

    public final boolean i() {
        return false;
    }

    public final boolean j() {
        return false;
    }

    /** The engine's data on one place; none without a known request code (callers read null as no data). */
    public final PlaceInfo d(int placeId) {
        sdk.util.SdkLog2.logInfo("RequestManager", "getPlaceInfo", "place " + placeId);
        return null;
    }

    /** What the engine knows of one place: how sure it is of it (0 to 1). */
    public static final class PlaceInfo {
        public final float confidence;
        /** Where the place is, as the engine reports it. */
        public double latitude;
        public double longitude;

        public PlaceInfo(float confidence) {
            this.confidence = confidence;
        }
    }

    /** Registers the second engine observer; like l(), its request code is not known. */
    public final void m() {
        sdk.util.SdkLog2.logInfo("RequestManager", "registerObserver2", "package " + b);
    }
}
