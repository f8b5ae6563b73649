/*
 * Empty marker interface with no methods for implementers to provide.
 */
package com.samsung.android.app.calendar.commonlocationpicker.base.list;

public interface ListItem {
}
