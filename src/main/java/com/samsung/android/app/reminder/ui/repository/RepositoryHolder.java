/*
 * Keeps one shared set of five repository references in the single enum constant, so every caller
 * that reaches INSTANCE sees the same objects. Each field starts null and changes only through its
 * setter. A getter returns whatever its setter last stored, so reading a repository before its
 * setter has run gives null. Getter and setter names don't all match: setSearchRepository fills
 * the field read by getProvideSearchRepository, and setSyncRepository fills the one read by
 * getProvideSyncRepository.
 */
package com.samsung.android.app.reminder.ui.repository;

import com.samsung.android.app.reminder.model.repository.EventMarker;
import com.samsung.android.app.reminder.model.repository.ListenerMarker;
import com.samsung.android.app.reminder.model.repository.ObserverMarker;
import com.samsung.android.app.reminder.model.repository.SyncMarker;
import com.samsung.android.app.reminder.model.repository.TaskMarker;

public enum RepositoryHolder {
    /**
     * The only constant, created once by the JVM on first use, so its fields act as process-wide
     * state with no synchronisation around the setters.
     */
    INSTANCE;
    
    private ObserverMarker mConditionPresetRepository;
    private SyncMarker mProvideSearchRepository;
    private TaskMarker mProvideSyncRepository;
    private ListenerMarker mReminderRepository;
    private EventMarker mTrashRepository;

    public ObserverMarker getPresetRepository() {
        return this.mConditionPresetRepository;
    }

    public SyncMarker getProvideSearchRepository() {
        return this.mProvideSearchRepository;
    }

    public TaskMarker getProvideSyncRepository() {
        return this.mProvideSyncRepository;
    }

    public ListenerMarker getReminderRepository() {
        return this.mReminderRepository;
    }

    public EventMarker getTrashRepository() {
        return this.mTrashRepository;
    }

    public void setPresetRepository(ObserverMarker conditionPresetRepository) {
        this.mConditionPresetRepository = conditionPresetRepository;
    }

    public void setReminderRepository(ListenerMarker reminderRepository) {
        this.mReminderRepository = reminderRepository;
    }

    public void setSearchRepository(SyncMarker provideSearchRepository) {
        this.mProvideSearchRepository = provideSearchRepository;
    }

    public void setSyncRepository(TaskMarker provideSyncRepository) {
        this.mProvideSyncRepository = provideSyncRepository;
    }

    public void setTrashRepository(EventMarker trashRepository) {
        this.mTrashRepository = trashRepository;
    }
}
