/*
 * Converter that blanks the three extra extension fields on every encode and reads nothing back,
 * so any values those fields held are overwritten with empty strings.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser;

import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtensionReminder;
import com.samsung.android.app.reminder.model.type.Reminder;

class ExtraParser implements ExtensionParser {

    @Override
    public void parseToExtension(OutlookExtensionReminder outlookExtension, Reminder reminder) {
        outlookExtension.setExtra1("");
        outlookExtension.setExtra2("");
        outlookExtension.setExtra3("");
    }

    @Override
    public void parseToModel(OutlookExtensionReminder outlookExtension, Reminder reminder) {
        // Do nothing
    }
}
