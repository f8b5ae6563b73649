/*
 * Holds a URL and a package name as an immutable serializable pair, with getters and a toString
 * that prints both values.
 */
package com.samsung.android.libcalendar.libautocomplete.data;

import java.io.Serializable;

public class InSuggestionData implements Serializable {

    private final String mUrl;
    private final String mPackageName;

    /**
     * Neither argument is checked, so null values are stored and returned as given.
     */
    public InSuggestionData(String url, String packageName) {
        this.mUrl = url;
        this.mPackageName = packageName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public String toString() {
        return "DateTimeEntityResult{" +
                "Url=" + mUrl +
                "PackageName=" + mPackageName +
                '}';
    }

}
