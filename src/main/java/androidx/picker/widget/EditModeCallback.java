/*
 * Callback notified with the new edit-mode state; ComponentProvider implements it.
 */
package androidx.picker.widget;

public interface EditModeCallback {
  void onEditModeChanged(boolean isEditMode);
}
