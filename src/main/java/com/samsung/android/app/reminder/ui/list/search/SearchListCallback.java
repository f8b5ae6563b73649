/*
 * Adds no members; it is a search-list type that extends ListView2.
 */
package com.samsung.android.app.reminder.ui.list.search;

import com.samsung.android.app.reminder.ui.list.ListView2;

public interface SearchListCallback extends ListView2 {
}
