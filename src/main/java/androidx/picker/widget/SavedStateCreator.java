/*
 * Recreates PickerSavedState from a Parcel and allocates typed arrays for it;
 * PickerSavedState.CREATOR uses it.
 */
package androidx.picker.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    return new PickerSavedState(parcel);
  }

  @Override
  public final Object[] newArray(int size) {
    return new PickerSavedState[size];
  }
}
