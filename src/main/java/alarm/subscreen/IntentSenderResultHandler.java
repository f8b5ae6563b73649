package alarm.subscreen;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.F0_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.animation.PressCircleListener;

/**
 * The owner must be a BaseSubScreenFragment for press events and a FragmentManager for results.
 */
public final class IntentSenderResultHandler implements PressCircleListener, ActivityResultCallback {
    public final Object owner;

    public IntentSenderResultHandler(Object delegate) {
        owner = delegate;
    }

    @Override
    public void onPressChanged(boolean isPressed) {
        ((BaseSubScreenFragment) owner).updatePressState(isPressed, ((BaseSubScreenFragment) owner).firstTarget);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // Takes the oldest pending request (pollFirst), unlike FragmentResultHandler, which takes
        // the newest.
        F0_2 request = (F0_2) ((FragmentManager) owner).H.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String fragmentWho = request.a;
        int requestCode = request.b;

        // Look up the Fragment that receives the result
        Fragment targetFragment = ((FragmentManager) owner).c.c(fragmentWho);

        // A result for a fragment that no longer exists is logged and discarded.
        if (targetFragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment "
                    + fragmentWho);
            return;
        }

        targetFragment.onActivityResult(requestCode, activityResult.a, activityResult.b);

    }
}
