package com.samsung.android.app.reminder.ui.quickadd;

/**
 * Shared, process-wide subjects for the title, date and repeat values.
 */
public abstract class QuickAddSubjects {
    public static final io.reactivex.subjects.d_2 titleSubject = new io.reactivex.subjects.d_2();
    public static final io.reactivex.subjects.d_2 dateSubject = new io.reactivex.subjects.d_2();
    public static final io.reactivex.subjects.d_2 repeatSubject = new io.reactivex.subjects.d_2();
}
