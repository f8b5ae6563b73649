package com.samsung.android.app.reminder.ui.list.search;

/**
 * Mutable holder for search text.
 */
public final class SearchTextHolder {
    public String text;
}
