/*
 * Builds new lists of every converter for the first and second extension, creating fresh instances
 * on each call.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser;

import java.util.ArrayList;
import java.util.List;

public class ExtensionParserFactory {

    private ExtensionParserFactory() {
        throw new AssertionError();
    }

    /**
     * The list order is the order callers iterate in. AllDayParser reads the reminder's alarm
     * time, so parsers that set it must come earlier.
     */
    public static List<ExtensionParser> buildAllParser() {
        List<ExtensionParser> result = new ArrayList<>();
        result.add(new ReminderParser());
        result.add(new AlertParser());
        result.add(new AllDayParser());
        result.add(new AppCardParser());
        result.add(new WebCardParser());

        result.add(new ExtraParser());
        return result;
    }

    public static List<SecondExtensionParser> buildSecondParser() {
        List<SecondExtensionParser> result = new ArrayList<>();
        result.add(new ListWeightParser());
        result.add(new NotifyTypeParser());
        result.add(new AlarmTimeExtraParser());
        result.add(new AllDayExtraParse());
        return result;
    }
}
