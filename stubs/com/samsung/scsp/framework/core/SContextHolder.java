// Stand-in for the SCSP SDK's SContextHolder: the SContext plus the calling SDK module's name and version.
package com.samsung.scsp.framework.core;

public class SContextHolder {
    public final SContext scontext;
    /** The SDK module's name (its @SdkConfig name). */
    public final String applicationId;
    public final String version;

    public SContextHolder(SContext scontext, String applicationId, String version) {
        this.scontext = scontext;
        this.applicationId = applicationId;
        this.version = version;
    }

    /** For the module given: fails while Scsp is not initialized. */
    public static SContextHolder create(String applicationId, String version) throws ScspException {
        return new SContextHolder(new SContext(Scsp.getSuppliers()), applicationId, version);
    }
}
