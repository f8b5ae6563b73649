package com.samsung.android.app.reminder.model.repository;

import java.util.ArrayList;

/**
 * Told once the items a screen waits for are loaded (for the share screen: the permissions its
 * share handler needed, all granted).
 */
public interface ReminderRepositoryListener {
    void onItemsLoaded(ArrayList<Object> items);
}
