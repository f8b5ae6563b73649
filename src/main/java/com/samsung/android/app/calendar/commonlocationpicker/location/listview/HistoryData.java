/*
 * Models a search-history list entry built through its nested Builder. The builder defaults to
 * data type 2, history type 0, id -1, an empty name and keyword, and not deletable. The entry
 * holds its Context only through a weak reference, so building the display text needs that Context
 * to still be alive. History type -1 marks the entry that shows the localized clear-history string
 * instead of its name. The type, keyword and id are also handed out in the extra bundle.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.listview;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.app.calendar.commonlocationpicker.R;

import java.lang.ref.WeakReference;

public class HistoryData extends ListItemData {

    /**
     * The reference is weak so that a held entry does not keep the Context alive; once the Context
     * is collected, getDisplayText falls back to the name.
     */
    private final WeakReference<Context> mContextReference;
    private final String mName;
    private final int mHistoryType;
    private final String mHistoryKeyword;
    private final int mHistoryId;

    private HistoryData(Context context, int dataType, int historyType,
                        String name, String historyKeyword, int historyId, Boolean isDeletable) {
        super(dataType);
        mContextReference = new WeakReference<>(context);
        mHistoryType = historyType;
        mName = name;
        mHistoryKeyword = historyKeyword;
        mHistoryId = historyId;
        setDeletable(isDeletable);
    }

    @Override
    public String getAddress() {
        return "";
    }

    @Override
    public String getDisplayText() {
        final Context context = mContextReference.get();
        if (null == context) {
            return getName();
        }

        StringBuilder builder = new StringBuilder();
        // For example, history type 0 shows the name, while -1 replaces it with the
        // clear-search-history resource string whatever the name is.
        if (mHistoryType != -1) {
            builder.append(getName());
        } else {
            builder.append(context.getString(R.string.string_clear_search_history));
        }
        return builder.toString();
    }

    @Override
    public Bundle getExtra() {
        Bundle extra = new Bundle();
        extra.putInt("HISTORY_TYPE", mHistoryType);
        extra.putString("HISTORY_KEYWORD", mHistoryKeyword);
        extra.putInt("HISTORY_ID", mHistoryId);
        return extra;
    }

    @Override
    public String getName() {
        return mName;
    }

    public static class Builder {
        private final Context context;
        private int historyType = 0;
        private int dataType = 2;
        private String name = "";
        private String historyKeyword = "";
        /**
         * The default of -1 is what the extra bundle carries when setId is never called.
         */
        private int historyId = -1;
        private Boolean isDeletable = false;

        public Builder(Context context) {
            this.context = context;
        }

        public HistoryData create() {
            return new HistoryData(context, dataType, historyType, name, historyKeyword, historyId, isDeletable);
        }

        public Builder setDataType(int input) {
            dataType = input;
            return this;
        }

        public Builder setHistoryType(int input) {
            historyType = input;
            return this;
        }

        public Builder setId(int input) {
            historyId = input;
            return this;
        }

        public Builder setIsDeletable(Boolean input) {
            isDeletable = input;
            return this;
        }

        public Builder setKeyword(String input) {
            historyKeyword = input;
            return this;
        }

        public Builder setName(String input) {
            name = input;
            return this;
        }
    }
}
