/*
 * Empty marker interface with no methods, so implementers carry only the type.
 */
package com.samsung.android.app.reminder.ui.detail.add;

public interface AddCallback {
}
