package alarm.subscreen;

import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.F0_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.animation.DismissListener;

import device.ImportDeviceView;

/**
 * The owner type depends on the method: ImportDeviceView, BaseSubScreenFragment or
 * FragmentManager; a wrong type throws ClassCastException.
 */
public final class FragmentResultHandler implements DismissListener, ActivityResultCallback {
    public final Object owner;

    public FragmentResultHandler(Object delegate) {
        owner = delegate;
    }

    /**
     * The view is hidden only when attached, but the state is always reset to 0.
     */
    public void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((ImportDeviceView) owner).setState(0);
    }

    @Override
    public void onDismiss() {
        ((BaseSubScreenFragment) owner).onSecondaryButtonAction();
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // Takes the most recent pending request (pollLast); IntentSenderResultHandler takes the
        // oldest instead.
        F0_2 request = (F0_2) ((FragmentManager) owner).H.pollLast();
        if (request == null) {
            // A result with no pending request is logged and dropped.
            Log.w("FragmentManager", "No Activities were started for result for " + FragmentResultHandler.this);
            return;
        }
        String fragmentWho = request.a;
        int requestCode = request.b;

        // Look up the Fragment that receives the result
        Fragment targetFragment = ((FragmentManager) owner).c.c(fragmentWho);

        // The target fragment may be gone, for example after recreation, so the result is dropped
        // with a warning.
        if (targetFragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment "
                    + fragmentWho);
            return;
        }

        targetFragment.onActivityResult(requestCode, activityResult.a, activityResult.b);

    }
}
