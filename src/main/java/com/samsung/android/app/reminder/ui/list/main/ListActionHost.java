/*
 * Marker interface with no methods. TrashConfirmDialogFragment keeps its host only when the host
 * implements it.
 */
package com.samsung.android.app.reminder.ui.list.main;

public interface ListActionHost {
}
