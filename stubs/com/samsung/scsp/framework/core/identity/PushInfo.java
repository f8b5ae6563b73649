// Stand-in for the SCSP SDK's PushInfo: one push registration (push app id, push type such as "SPP", token).
package com.samsung.scsp.framework.core.identity;

public class PushInfo {
    public final String id;
    public final String type;
    public final String token;

    public PushInfo(String id, String type, String token) {
        this.id = id;
        this.type = type;
        this.token = token;
    }
}
