/*
 * Holds a repository and a map callback together so they can be passed as one value. It only
 * stores the references given to the constructor.
 */
package app.model;

import repository.ReminderRepository;

import com.samsung.android.app.reminder.model.repository.HashMapCallback;

/**
 * 동기화 저장소 쌍 (Syncer + Repository)
 */
public final class SyncRepositoryPair {
    public final ReminderRepository syncer;
    public final HashMapCallback repository;

    public SyncRepositoryPair(ReminderRepository reminderRepository, HashMapCallback hashMapCallback) {
        this.syncer = reminderRepository;
        this.repository = hashMapCallback;
    }
}
