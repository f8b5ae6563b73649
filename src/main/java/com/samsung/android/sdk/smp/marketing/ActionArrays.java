/*
 * Mutable holder pairing a JSON array and index with pending counterparts.
 */
package com.samsung.android.sdk.smp.marketing;

import org.json.JSONArray;

public final class ActionArrays {
    public int index;
    public JSONArray items;
    public JSONArray pendingItems;
    public int pendingIndex;
}
