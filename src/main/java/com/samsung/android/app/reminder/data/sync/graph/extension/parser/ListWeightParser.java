/*
 * Copies the reminder's list weight into the second extension and back again.
 */
package com.samsung.android.app.reminder.data.sync.graph.extension.parser;

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger;
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtensionReminder2;
import com.samsung.android.app.reminder.model.type.Reminder;

public class ListWeightParser implements SecondExtensionParser {

    private static final String TAG = "ListWeightParser";

    public ListWeightParser() {
        // default constructor
    }

    @Override
    public void parseToExtension(
            OutlookExtensionReminder2 outlookExtension2, Reminder reminder) {

        // The weight is always written, including zero.
        long weight = reminder.getWeight();
        GraphLogger.d(TAG, "parseToExtension weight: " + weight);
        outlookExtension2.setListWeight(weight);
    }

    @Override
    public void parseToModel(
            OutlookExtensionReminder2 outlookExtension2, Reminder reminder) {
        Long weight = outlookExtension2.getListWeight();
        // A null weight means the extension had no value, so the reminder keeps its current weight
        // instead of being reset. A present value is unboxed into setWeight.
        if (weight == null) {
            return;
        }
        GraphLogger.d(TAG, "parseToModel weight: " + weight);
        reminder.setWeight(weight);
    }
}
