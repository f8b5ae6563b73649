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
        TextPredictionEngine textPredictionEngine = autoPredictionController.autoPrediction;
        AutoPredictionController pc = textPredictionEngine.controller;
        String predictionText = pc.getInputText();
        if (predictionText.length() == 0) {
            pc.setPredictionResult(null);
            pc.setSuggestedInOutResult("", null);
            return;
        }
        DebugLog.log(predictionText.length(), "requestPrediction ", "j");
        Job parseJob = textPredictionEngine.parseJob;
        // Cancels any parse still running so an older result for stale text cannot land after the
        // new request.
        if (parseJob != null) {
            parseJob.cancel(null);
        }
        // The new job replaces the old one in parseJob, so at most one parse is tracked at a time.
        textPredictionEngine.parseJob = kotlinx.coroutines.BuildersKt.launch(textPredictionEngine.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TextAutoPredictionImpl$requestPrediction$1(textPredictionEngine, predictionText, null));
    }
}
