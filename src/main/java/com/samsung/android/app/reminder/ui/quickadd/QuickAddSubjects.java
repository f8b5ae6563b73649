package com.samsung.android.app.reminder.ui.quickadd;

import io.reactivex.subjects.PublishSubject;

/**
 * Shared, process-wide subjects for the title, date and repeat values.
 */
public abstract class QuickAddSubjects {
    public static final PublishSubject<Object> titleSubject = PublishSubject.create();
    public static final PublishSubject<Object> dateSubject = PublishSubject.create();
    /** Fired with Unit when the cover screen's quick add saved (save button, Enter, IME action). */
    public static final PublishSubject<Object> repeatSubject = PublishSubject.create();
    /** Whether the quick-add bar can show; QuickAddButtonDelegate lays the bar out again. */
    public static final PublishSubject<Boolean> setFlag = PublishSubject.create();
    /** Text (and repeat params) typed into one quick-add bar, handed to the other delegates on release. */
    public static final PublishSubject<SttResult> updateFlag = PublishSubject.create();
}
