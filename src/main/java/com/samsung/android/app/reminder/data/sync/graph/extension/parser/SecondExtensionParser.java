/*
 * Same two-way contract as ExtensionParser, for the second extension object; implementations come
 * from ExtensionParserFactory.buildSecondParser.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser;

import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtensionReminder2;
import com.samsung.android.app.reminder.model.type.Reminder;

public interface SecondExtensionParser {

    void parseToExtension(OutlookExtensionReminder2 outlookExtension2, Reminder reminder);

    void parseToModel(OutlookExtensionReminder2 outlookExtension2, Reminder reminder);
}
