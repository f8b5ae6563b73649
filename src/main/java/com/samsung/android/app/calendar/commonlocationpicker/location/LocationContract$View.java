/*
 * Callbacks the presenter side uses to push lists, error codes, voice queries and key codes into
 * the location view.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location;

import java.util.List;

public interface LocationContract$View {
    void setSearchHistoryList(List list);

    void setSuggestionList(List list);

    /**
     * AbstractLocationFragment shows a message only for type 0.
     */
    void handleErrorMessage(int type);

    void voiceSearch(String query);

    void dispatchKeyEvent(Integer keyCode);
}
