package contextengine;

/**
 * The context engine client handed out by ContextEngineManager.getContextEngineManager: the
 * request manager and the package name the engine knows this app by, stored when the
 * service connects.
 */
public final class RequestHolder {
    public final RequestManager requestManager;
    public String packageName;

    public RequestHolder(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    /** Whether the engine can take requests: a request interface from a connected service is set. */
    public final boolean isEnabled() {
        return requestManager.engineRequest != null;
    }

    /**
     * Registers this app's first engine observer. The request code of this registration is not
     * known here, so no request is sent; only the call is logged.
     */
    public final void registerObserver() {
        sdk.util.SdkLog2.logInfo("RequestManager", "registerObserver", "package " + packageName);
    }

    /**
     * The engine's place id of home and of work. Like registerObserver(), the request codes of these lookups
     * are not known here, so no request is sent and -1 (no place) is answered; callers treat a
     * negative id as an invalid place.
     */
    public final int getHomePlaceId() {
        sdk.util.SdkLog2.logInfo("RequestManager", "getHomePlaceId", "package " + packageName);
        return -1;
    }

    public final int getWorkPlaceId() {
        sdk.util.SdkLog2.logInfo("RequestManager", "getWorkPlaceId", "package " + packageName);
        return -1;
    }

    /**
     * The engine's state flags that PdeUtils.getPlace logs (fin, hms, sdk, settings). Like
     * getHomePlaceId() and getWorkPlaceId(), their request codes are not known here, so no request is sent and false is answered.
     */
    public final boolean isFin() {
        return false;
    }

    public final boolean isHms() {
        return false;
    }

    public final boolean isSdk() {
        return false;
    }

    public final boolean isSettings() {
        return false;
    }

    /** The engine's data on one place; none without a known request code (callers read null as no data). */
    public final PlaceInfo getPlaceInfo(int placeId) {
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

    /** Registers the second engine observer; like registerObserver(), its request code is not known. */
    public final void registerSecondObserver() {
        sdk.util.SdkLog2.logInfo("RequestManager", "registerObserver2", "package " + packageName);
    }
}
