/*
 * Mutable date holder whose fields are filled by UntilEndDateListener.
 */
package app.repeat;

public final class UntilEndDate {
    public int year;
    public int month;
    public int day;
}
