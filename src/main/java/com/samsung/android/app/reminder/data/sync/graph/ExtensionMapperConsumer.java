/*
 * Binds an OutlookExtension and a Reminder to a Consumer of SecondExtensionParser. Each parser it
 * receives goes to GraphMapper.applySecondExtension together with both bound objects, so one
 * reminder can be fed several parsers in turn.
 */
package com.samsung.android.app.reminder.data.sync.graph;

import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtension;
import com.samsung.android.app.reminder.data.sync.graph.extension.parser.SecondExtensionParser;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Consumer;

public final class ExtensionMapperConsumer
        implements Consumer {
    /**
     * Both fields are fixed at construction and shared by every accept call.
     */
    public final OutlookExtension extension;
    public final Reminder reminder;

    public ExtensionMapperConsumer(Reminder reminder, OutlookExtension outlookExtension) {
        this.extension = outlookExtension;
        this.reminder = reminder;
    }

    @Override
    public final void accept(Object secondExtensionParser) {
        Reminder reminder = this.reminder;

        SecondExtensionParser parser = (SecondExtensionParser) secondExtensionParser;
        GraphMapper.applySecondExtension(extension, reminder, parser);
    }
}
