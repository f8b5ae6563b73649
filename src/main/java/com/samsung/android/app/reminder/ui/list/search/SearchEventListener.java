/*
 * An interface with no methods; implementing it adds no behavior.
 */
package com.samsung.android.app.reminder.ui.list.search;

public interface SearchEventListener {
}
