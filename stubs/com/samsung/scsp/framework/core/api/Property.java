// Stand-in for the SCSP SDK's request Property: extra handling a request spec asks for.
package com.samsung.scsp.framework.core.api;

public enum Property {
    None, GzipEncoded
}
