/*
 * Starts a prediction for the controller's current input text. Empty input clears the results
 * instead. At most one parse job is kept alive, because the previous one is cancelled before the
 * new job is stored.
 */
package com.samsung.android.app.reminder.ui.predict;

import app.prefs2.DebugLog;
import kotlinx.coroutines.Job;

public final class PredictionRequestRunnable implements Runnable {
    public final AutoPredictionController binder;

    public PredictionRequestRunnable(AutoPredictionController autoPredictionController) {
        this.binder = autoPredictionController;
    }

    @Override
    public final void run() {
        AutoPredictionController autoPredictionController = this.binder;
        TextAutoPredictionImpl textPredictionEngine = autoPredictionController.autoPrediction;
        AutoPredictionController pc = textPredictionEngine.getController();
        String predictionText = pc.getInputText();
        // For empty text no request is made, and both the prediction result and the in/out
        // suggestion are reset.
        if (predictionText.length() == 0) {
            pc.setPredictionResult(null);
            pc.setSuggestedInOutResult("", null);
            return;
        }
        DebugLog.log(predictionText.length(), "requestPrediction ", "j");
        Job parseJob = textPredictionEngine.getParseJob();
        // Cancelling first leaves only the request for the latest text running.
        if (parseJob != null) {
            parseJob.cancel(null);
        }
        textPredictionEngine.setParseJob(textPredictionEngine.requestPrediction(predictionText));
    }
}
