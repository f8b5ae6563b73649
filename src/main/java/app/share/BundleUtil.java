package app.share;

/**
 * Host of ShareDialogFragment: the share screen (ShareActivity), which hears the dialog's cancel
 * and its space choice. It adds no members of its own.
 */
public interface BundleUtil {
}
