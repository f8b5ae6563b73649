/*
 * Receiver for a LocalBroadcaster broadcast. It keeps a callback, a certificate path and a
 * certificate alias given at construction. On each onReceive it passes all three, with the
 * received PropertyBag, to InstallCertActivityLauncher.u0. The constructor takes the callback
 * first, then the path, then the alias.
 */
package com.microsoft.identity.common.internal.broker;

import com.microsoft.identity.common.java.util.ported.LocalBroadcaster;
import com.microsoft.identity.common.java.util.ported.PropertyBag;

public final class a_2 implements LocalBroadcaster.IReceiverCallback {
    public final String certificateAlias;
    public final IInstallCertCallback callback;
    public final String certificatePath;

    public a_2(final IInstallCertCallback callback, final String certificatePath, final String certificateAlias) {
        this.certificatePath = certificatePath;
        this.certificateAlias = certificateAlias;
        this.callback = callback;
    }

    @Override
    public final void onReceive(PropertyBag propertyBag) {
        InstallCertActivityLauncher.u0(this.certificatePath, this.certificateAlias, this.callback, propertyBag);
    }
}
