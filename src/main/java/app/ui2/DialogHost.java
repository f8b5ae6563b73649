package app.ui2;

/**
 * Owner of a confirm/cancel dialog: holds the callback that its positive (ConfirmClickListener)
 * and negative (DismissClickListener) buttons report to. A null callback makes both a no-op.
 */
public class DialogHost {
    public ActionCallback actionCallback;
}
