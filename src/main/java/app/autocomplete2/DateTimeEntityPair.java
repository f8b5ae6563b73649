/*
 * Carries a prediction provider and a date-time entity result together in final fields, set once
 * by the constructor without null checks.
 */
package app.autocomplete2;

import com.samsung.android.libcalendar.libautocomplete.data.DateTimeEntityResult;

public final class DateTimeEntityPair {
    public final DateTimeEntityResult entityResult;
    public final PredictionProvider parser;

    public DateTimeEntityPair(PredictionProvider predictionProvider, DateTimeEntityResult dateTimeEntityResult) {
        this.parser = predictionProvider;
        this.entityResult = dateTimeEntityResult;
    }
}
