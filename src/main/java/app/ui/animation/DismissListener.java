/*
 * Defines one no-argument callback, onDismiss, that implementers supply.
 */
package app.ui.animation;

public interface DismissListener {
    void onDismiss();
}
