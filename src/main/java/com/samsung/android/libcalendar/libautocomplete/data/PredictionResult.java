/*
 * Bundles the extended text, a date-time result and a list of character sequences into public
 * final fields for a caller to read directly.
 */
package com.samsung.android.libcalendar.libautocomplete.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Simple Holder to return Prediction result
 */
public final class PredictionResult {

    public final String text;
    public final DateTimeEntityResult dateTime;
    public final ArrayList<CharSequence> items;

    public PredictionResult(String extendedText, DateTimeEntityResult dateTime, List<CharSequence> items) {
        this.text = extendedText;
        this.dateTime = dateTime;
        // Copies the caller's list into a new ArrayList so later changes to the argument do not
        // show here; a null list makes addAll throw NullPointerException.
        this.items = new ArrayList<>();
        this.items.addAll((Collection<CharSequence>) items);
    }
}
