// Stand-in for the SCSP SDK's SContext: the app context and suppliers given at Scsp.initialize, as the
// SDK's decorators read them.
package com.samsung.scsp.framework.core;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.samsung.scsp.framework.core.identity.AccountInfoSupplier;
import com.samsung.scsp.framework.core.identity.E2eeInfoSupplier;
import com.samsung.scsp.framework.core.network.Network;

public class SContext {
    private final ScspSuppliers suppliers;

    SContext(ScspSuppliers suppliers) {
        this.suppliers = suppliers;
    }

    public Context getContext() {
        return suppliers.context;
    }

    public AccountInfoSupplier getAccountInfoSupplier() {
        return suppliers.accountInfoSupplier;
    }

    public E2eeInfoSupplier getE2eeInfoSupplier() {
        return suppliers.e2eeInfoSupplier;
    }

    /** The app's versionName, "" when the package can't be read. */
    public String getAppVersion() {
        try {
            Context context = suppliers.context;
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public Network getNetwork() {
        return Scsp.getNetwork();
    }
}
