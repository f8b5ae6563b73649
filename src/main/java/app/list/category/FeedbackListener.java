/*
 * Marker callback type; SearchListViewHolder checks for it before it reads the search query and
 * highlights matches.
 */
package app.list.category;

public interface FeedbackListener extends ListActionCallback {
}
