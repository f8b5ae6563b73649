/*
 * Contract for a source that hands back an inventory as a raw Map.
 */
package com.google.android.appfunctions.internal;

import java.util.Map;

public interface AppFunctionInventory {
    Map getInventory();
}
