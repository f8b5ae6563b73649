package dropdown;

import android.widget.AutoCompleteTextView;

import java.util.function.Consumer;

/**
 * Follows whether the dropdown popup of an auto-complete field is showing. DialogOrPopupTask reads
 * the popup's live state, reports it through onPopupShowingChanged, and then records it in
 * lastPopupShowing, so a report can still be compared with the previous state.
 */
public class DropdownPopupDelegate {
    public final AutoCompleteTextView autoCompleteView;
    /** The popup state seen at the last report. */
    public boolean lastPopupShowing;
    /** Told the new state each time the popup opens or closes; may be null. */
    public Consumer<Boolean> listener;

    public DropdownPopupDelegate(AutoCompleteTextView autoCompleteView) {
        this.autoCompleteView = autoCompleteView;
        this.lastPopupShowing = autoCompleteView.isPopupShowing();
    }

    /** Passes the state on only when it differs from the one last recorded. */
    public void onPopupShowingChanged(boolean isPopupShowing) {
        Consumer<Boolean> listener = this.listener;
        if (isPopupShowing != this.lastPopupShowing && listener != null) {
            listener.accept(isPopupShowing);
        }
    }
}
