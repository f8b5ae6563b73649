/*
 * One Kotlin action class covering two unrelated jobs, chosen by kind; target must be a
 * QuickAddButtonDelegate for kind 0 and a RepeatActivity for any other kind, or the cast throws.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.content.Intent;

import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity;
import kotlin.jvm.functions.Function0;
import app.widget.category.PlaceUtils;
import app.speech.SpeechRecognitionHelper;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                QuickAddButtonDelegate delegate = (QuickAddButtonDelegate) this.target;
                // Ongoing recognition is stopped and the sheet dismissed before the recognizer
                // intent launches, so only one recognition session and one input surface are
                // active.
                SpeechRecognitionHelper.sharedState.getInstance().stopRecognize(true);
                QuickAddBottomSheetFragment fragment = delegate.quickAddFragment;
                if (fragment != null) {
                    fragment.dismiss(true);
                }
                Intent intent = QuickAddButtonDelegate.createRecognizeIntent(delegate.isVoiceLocaleSupported());
                // Request code 60001 is what the activity's result callback receives back for this
                // launch.
                PlaceUtils.startActivityForResultSafely(delegate.activity, intent, 60001);
                // The saved title is cleared once the launch has been requested, so the next
                // quick-add sheet starts empty.
                delegate.setSavedParams("", null);
                return kotlin.Unit.INSTANCE;
            default:
                RepeatActivity repeatActivity = (RepeatActivity) this.target;
                int defaultState = RepeatActivity.DEFAULT_FLAG;
                // This branch returns a boxed pixel size from the activity's resources rather than
                // Unit.
                return Integer.valueOf(repeatActivity.getResources().getDimensionPixelSize(2131165646));
        }
    }
}
