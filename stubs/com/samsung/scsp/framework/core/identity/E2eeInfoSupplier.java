// Stand-in for the SCSP SDK's E2eeInfoSupplier: the E2EE device values (device type, integrity, SAK uid).
package com.samsung.scsp.framework.core.identity;

public interface E2eeInfoSupplier {
    int getType();

    int getDeviceIntegrity();

    String getSakUid();
}
