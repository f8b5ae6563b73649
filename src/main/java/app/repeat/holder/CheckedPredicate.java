/*
 * Adapts a CheckedStateFunction into a Predicate: test runs the function on its argument and
 * unboxes the Boolean it returns.
 */
package app.repeat.holder;

import com.samsung.android.libcalendar.picker.repeat.view.viewholder.RepeatWeeksButtonView;

import java.util.function.Predicate;

public final class CheckedPredicate implements Predicate {
    public final CheckedStateFunction checker;

    public CheckedPredicate(CheckedStateFunction checkedStateFunction) {
        this.checker = checkedStateFunction;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = 0; // RepeatWeeksButtonView.DEFAULT_START, private to the view
        // The cast needs the function to return a Boolean, as CheckedStateFunction does in mode 0;
        // its other mode returns Unit, which cannot be cast here.
        return ((Boolean) this.checker.invoke(obj)).booleanValue();
    }
}
