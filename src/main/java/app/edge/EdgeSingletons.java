/*
 * Holds one SharedState, made when this class is first initialized.
 */
package app.edge;

import shared.SharedState;

public abstract class EdgeSingletons {

    public static final SharedState sharedInstance;

    static {
        sharedInstance = new SharedState();
    }
}
