/*
 * Contract through which a prediction display is shown, hidden, cleared, enabled and updated, and
 * its span count read.
 */
package com.samsung.android.app.reminder.ui.predict;

public interface PredictionCallback {
    int getSpanCount();

    void clearPrediction();

    void hidePrediction();

    void setEnabled(boolean enabled);

    void showPrediction(String str, boolean flag);

    void updateState(Boolean bool, boolean flag);
}
