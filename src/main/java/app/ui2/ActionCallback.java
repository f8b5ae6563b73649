/*
 * Receives a dialog's outcome: onConfirm when confirmed, onCancel after dismissal.
 */
package app.ui2;

public interface ActionCallback {
    void onConfirm();

    void onCancel();
}
