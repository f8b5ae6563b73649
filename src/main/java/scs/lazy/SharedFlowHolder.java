/*
 * Holds one SharedState, created by SharingFactory with a MapCallback when the class loads.
 */
package scs.lazy;

import app.groupshare.MapCallback;

import sharing.SharingFactory;

import shared.SharedState;

public abstract class SharedFlowHolder {
    public static final SharedState sharedInstance = SharingFactory.create(new MapCallback(1));
}
