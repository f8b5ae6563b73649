package com.samsung.android.app.reminder.ui.quickadd;

/**
 * Static state, kept for the whole process and shared by every screen.
 */
public abstract class QuickAddFlags {
    public static boolean changed;
    public static boolean enabled = true;
    public static String lastText;
    public static String lastTitle;
    public static boolean visible;
    /** Set while the title text was edited by hand; cleared with the others when the text is emptied. */
    public static boolean textEdited;
}
