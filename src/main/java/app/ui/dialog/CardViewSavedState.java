package app.ui.dialog;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state of an app card view: the parent view's state plus the card type shown.
 */
public final class CardViewSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<CardViewSavedState> CREATOR = new Parcelable.Creator<CardViewSavedState>() {
        @Override
        public CardViewSavedState createFromParcel(Parcel parcel) {
            return new CardViewSavedState(parcel);
        }

        @Override
        public CardViewSavedState[] newArray(int size) {
            return new CardViewSavedState[size];
        }
    };

    public int cardType;

    public CardViewSavedState(Parcel parcel) {
        super(parcel);
        cardType = parcel.readInt();
    }

    public CardViewSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(cardType);
    }
}
