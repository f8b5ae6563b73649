/*
 * Interface with no members, so implementing it adds no behaviour.
 */
package androidx.picker.widget;

public interface PickerMarker {}
