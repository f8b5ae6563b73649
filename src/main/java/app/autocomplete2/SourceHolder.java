/*
 * Holds one suggested in/out provider in a final field set once at construction.
 */
package app.autocomplete2;

public final class SourceHolder {
    public final SuggestedInOutProvider source;

    public SourceHolder(SuggestedInOutProvider suggestedInOutProvider) {
        this.source = suggestedInOutProvider;
    }
}
