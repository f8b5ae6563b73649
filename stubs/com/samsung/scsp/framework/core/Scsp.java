// Stand-in for the SCSP SDK's Scsp: the SDK's one-time setup with the app's suppliers, and the network it
// hands its requests to. No cloud server address is known to this build: the "reminder.scloud.base_url"
// system property names one (e.g. the stand-in scloudserver.SCloudStandInServer on this machine); without
// it the URL permission given to the app's network allows none, so every request fails through the
// network's own error path.
package com.samsung.scsp.framework.core;

import com.samsung.scsp.framework.core.network.Network;

import java.util.function.Predicate;

public final class Scsp {
    private static volatile ScspSuppliers suppliers;
    private static volatile Network network;

    private Scsp() {
    }

    public static synchronized void initialize(ScspSuppliers scspSuppliers) throws ScspException {
        if (scspSuppliers == null || scspSuppliers.context == null || scspSuppliers.accountInfoSupplier == null) {
            throw new ScspException(80000000, "context and AccountInfoSupplier are required.");
        }
        suppliers = scspSuppliers;
        Predicate<String> server = url -> !getServerUrl().isEmpty() && url != null && url.startsWith(getServerUrl());
        Object built = scspSuppliers.networkFunction == null ? null : scspSuppliers.networkFunction.apply(server);
        network = built instanceof Network ? (Network) built : new Network.Offline();
    }

    /** The cloud server's address ("" when none is set), the start of every request URL. */
    public static String getServerUrl() {
        return System.getProperty("reminder.scloud.base_url", "");
    }

    public static boolean isInitialized() {
        return suppliers != null;
    }

    public static ScspSuppliers getSuppliers() throws ScspException {
        if (suppliers == null) {
            throw new ScspException(80000000, "Scsp is not initialized.");
        }
        return suppliers;
    }

    public static Network getNetwork() {
        Network n = network;
        return n != null ? n : new Network.Offline();
    }
}
