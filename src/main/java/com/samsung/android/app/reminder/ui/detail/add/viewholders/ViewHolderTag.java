/*
 * Marker interface with no members.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

public interface ViewHolderTag {
}
