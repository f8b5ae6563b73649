/*
 * Callbacks a host implements to hear how a ConfirmDialogFragment closed.
 */
package app.reminder.settings;

public interface DialogListener {
  void onDialogCancelled();

  void onDialogDismissed();
}
