package com.samsung.android.app.sdk.deepsky.visiontext.selectionui;

import android.view.textclassifier.TextClassification;

import java.util.function.Consumer;

/**
 * The callbacks of VisionTextActionModeHelper's classification task. Kind 0 receives the
 * classification and starts the action mode with it (startActionModeFor); kind 1 is the timeout
 * callback (onTimeOutFor).
 */
final class ResultCallback implements Consumer {
    private final VisionTextActionModeHelper helper;
    private final int kind;

    ResultCallback(VisionTextActionModeHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        if (kind == 0) {
            VisionTextActionModeHelper.startActionModeFor(helper, (TextClassification) result);
        } else {
            VisionTextActionModeHelper.onTimeOutFor(helper, result);
        }
    }
}
