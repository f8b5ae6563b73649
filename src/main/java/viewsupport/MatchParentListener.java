package viewsupport;

import com.samsung.android.app.reminder.ui.common.view.MatchConstraintLayout;

/**
 * Told after a MatchConstraintLayout (or its parent) was laid out with new bounds, so the content
 * can be checked against the space it now has.
 */
public interface MatchParentListener {
    void onMatchCheck(MatchConstraintLayout layout);
}
