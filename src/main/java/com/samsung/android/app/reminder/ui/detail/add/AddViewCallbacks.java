/*
 * Callbacks from the add screen to its host; only setTitle must be implemented, and every other
 * hook has a default.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.Intent;

public interface AddViewCallbacks {
    /**
     * Defaults to false, so back navigation is refused unless an implementer overrides it.
     */
    default boolean canNavigateBack() {
        return false;
    }

    default void onCancelled() {
    }

    default void onEditModeChanged(boolean editMode) {
    }

    default void onHidden() {
    }

    default void onIntentResult(Intent intent, String value) {
    }

    default void onItemFocused() {
    }

    default void onReset() {
    }

    default void onSelectionChanged(String text, boolean selected) {
    }

    default void onShown() {
    }

    default void onTextChanged(String text, boolean changed) {
    }

    void setTitle(String title);

    /**
     * Defaults to true, unlike canNavigateBack, so dismissal is allowed unless overridden.
     */
    default boolean isDismissible() {
        return true;
    }
}
