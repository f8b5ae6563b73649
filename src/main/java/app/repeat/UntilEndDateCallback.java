/*
 * Receives a newly built end date on each picker change.
 */
package app.repeat;

public interface UntilEndDateCallback {
    void onUntilEndDateChanged(UntilEndDate endDate);
}
