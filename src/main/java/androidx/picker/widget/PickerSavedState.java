/*
 * Saved view state that carries two ints, value and limit, through a Parcel after the superclass
 * state.
 */
package androidx.picker.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class PickerSavedState extends View.BaseSavedState {
  public final int limit;
  public final int value;
  public static final Parcelable.Creator<PickerSavedState> CREATOR = new SavedStateCreator();

  public PickerSavedState(Parcelable superState, int value, int limit) {
    super(superState);
    this.value = value;
    this.limit = limit;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // Superclass state goes first and value precedes limit. The Parcel constructor must read in
    // exactly this order.
    super.writeToParcel(out, flags);
    out.writeInt(value);
    out.writeInt(limit);
  }

  public PickerSavedState(Parcel in) {
    super(in);
    value = in.readInt();
    limit = in.readInt();
  }
}
