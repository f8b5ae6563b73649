/*
 * Immutable holder that keeps one fragment reference, stored unchanged by the constructor and
 * never reassigned.
 */
package app.reminder.about;

import com.samsung.android.app.reminder.ui.settings.about.AboutReminderFragment;

public final class AboutFragmentHolder {
    public final AboutReminderFragment fragment;

    public AboutFragmentHolder(AboutReminderFragment fragment) {
        this.fragment = fragment;
    }
}
