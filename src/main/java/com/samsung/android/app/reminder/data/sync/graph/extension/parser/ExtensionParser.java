/*
 * Two-way contract between a reminder and the first extension: one method fills extension fields,
 * the other writes them into the reminder.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser;

import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtensionReminder;
import com.samsung.android.app.reminder.model.type.Reminder;

public interface ExtensionParser {

    void parseToExtension(OutlookExtensionReminder outlookExtension, Reminder reminder);

    void parseToModel(OutlookExtensionReminder outlookExtension, Reminder reminder);
}
