/*
 * Saves a first visible position, a label and two offsets, written to a Parcel after the base view
 * state.
 */
package app.list.category;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class SavedViewState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedViewState> CREATOR = new DualParcelCreator(0);
    public int firstVisible;
    public String label;
    public int offsetX;
    public int offsetY;

    public SavedViewState(Parcel parcel) {
        super(parcel);
    }

    public SavedViewState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The base state goes first, then firstVisible, label, offsetX and offsetY, which a reader
        // must consume in that same order.
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.firstVisible);
        parcel.writeString(this.label);
        parcel.writeInt(this.offsetX);
        parcel.writeInt(this.offsetY);
    }
}
