/*
 * Models a suggestion list item, passed to super with 1 and built through its nested Builder from
 * a suggestion type, key, category, name, address and coordinates. The display text depends on the
 * suggestion type and the category. It uses the weakly held Context for localized strings and
 * falls back to the plain name once that Context is gone. The type, key and category also travel
 * in the extra bundle.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.listview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.app.calendar.commonlocationpicker.R;
import com.samsung.android.app.calendar.commonlocationpicker.utils.LocationLogger;

import com.samsung.android.libcalendar.common.location.Coordinates;

import java.lang.ref.WeakReference;

public class SuggestionData extends ListItemData {

    private static final String TAG = "SuggestionData";

    private final WeakReference<Context> mContextReference;
    private final int mSuggestionType;
    private final String mSuggestionKey;
    private final int mCategory;
    private final String mName;
    private final String mAddress;

    private SuggestionData(Context context, int subType, String subKey,
                           int category, String name, String address, Coordinates latLng2) {
        super(1);
        mContextReference = new WeakReference<>(context);
        mSuggestionType = subType;
        mSuggestionKey = subKey;
        mCategory = category;
        mName = name;
        mAddress = address;
        setCoordinates(latLng2);
    }

    @Override
    public String getAddress() {
        return mAddress;
    }

    @Override
    public String getDisplayText() {
        final Context context = mContextReference.get();
        if (null == context) {
            return getName();
        }

        StringBuilder builder = new StringBuilder();
        // Any type other than 1 or 2, including the builder's default of 0, shows just the name;
        // type 2 always shows name(address), even when the address is empty.
        switch (mSuggestionType) {
            default: {
                builder.append(getName());
                break;
            }
            case 2: {
                builder.append(getName());
                builder.append("(");
                builder.append(getAddress());
                builder.append(")");
                break;
            }
            case 1: {
                // Under type 1, an empty name yields the add-place string only for category -1;
                // any other category logs an error, and the method returns an empty string.
                if (TextUtils.isEmpty(getName())) {
                    if (mCategory == -1) {
                        builder.append(context.getString(R.string.string_add_place));
                    } else {
                        LocationLogger.e(TAG, "Invalid category for add place");
                    }
                } else {
                    // Category 3 puts the name in parentheses after the car string and leaves the
                    // address out; for example, the name Sedan gives the car string followed by
                    // (Sedan).
                    if (mCategory == 3) {
                        builder.append(context.getString(R.string.string_car));
                        builder.append("(");
                        builder.append(getName());
                        builder.append(")");
                    } else if (TextUtils.isEmpty(getAddress())) {
                        builder.append(getName());
                    } else {
                        builder.append(getName());
                        builder.append("(");
                        builder.append(getAddress());
                        builder.append(")");
                    }
                }
                break;
            }
        }
        return builder.toString();
    }

    @Override
    public Bundle getExtra() {
        Bundle extra = new Bundle();
        extra.putInt("SUGGESTION_TYPE", mSuggestionType);
        extra.putString("SUGGESTION_KEY", mSuggestionKey);
        extra.putInt("CATEGORY", mCategory);
        return extra;
    }

    @Override
    public String getName() {
        return mName;
    }

    public static class Builder {
        private final Context context;
        /**
         * Left at the int default of 0 when setType is never called, which sends getDisplayText to
         * its default branch.
         */
        private int subType;
        private String subKey = "";
        private int category = 0;
        private String name = "";
        private String address = "";
        private Coordinates coordinates = null;

        public Builder(Context context) {
            this.context = context;
        }

        public SuggestionData create() {
            return new SuggestionData(context, subType, subKey, category, name, address, coordinates);
        }

        public Builder setAddress(String input) {
            address = input;
            return this;
        }

        public Builder setCategory(int input) {
            category = input;
            return this;
        }

        public Builder setCoordinates(Coordinates input) {
            coordinates = input;
            return this;
        }

        public Builder setKey(String input) {
            subKey = input;
            return this;
        }

        public Builder setName(String input) {
            name = input;
            return this;
        }

        public Builder setType(int input) {
            subType = input;
            return this;
        }
    }
}
