/*
 * Declares no members, so it holds no state and has no behavior.
 */
package com.samsung.android.app.reminder.ui.list.main;

public final class EmptyPlaceholder {
}
