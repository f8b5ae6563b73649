/*
 * A mutable holder for one raw HashMap, which is null until assigned.
 */
package com.samsung.android.app.reminder.ui.list.search;

import java.util.HashMap;

public final class SearchParamsHolder {
    public HashMap params;
}
