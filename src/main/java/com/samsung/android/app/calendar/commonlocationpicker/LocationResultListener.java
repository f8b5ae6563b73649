/*
 * Callbacks for a search flow: a list is ready, results are ready, a reset, and an error message.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import java.util.ArrayList;
import java.util.List;

public interface LocationResultListener {
    void onListReady(List list);

    void onReset();

    void onResultsReady(ArrayList arrayList);

    void onSearchError(String str);
}
