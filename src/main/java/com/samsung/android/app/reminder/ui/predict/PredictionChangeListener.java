/*
 * Callback told, with a flag, whenever a prediction changes.
 */
package com.samsung.android.app.reminder.ui.predict;

public interface PredictionChangeListener {
    void onPredictionChanged(boolean changed);
}
