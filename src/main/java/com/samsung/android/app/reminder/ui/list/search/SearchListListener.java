/*
 * Adds no members; it is a search-list type that extends BaseListContract.
 */
package com.samsung.android.app.reminder.ui.list.search;

import com.samsung.android.app.reminder.ui.list.BaseListContract;

public interface SearchListListener extends BaseListContract {
}
