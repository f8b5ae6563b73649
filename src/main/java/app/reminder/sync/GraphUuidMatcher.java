/*
 * Predicate that matches Contents whose graph uuid equals a fixed one; graphUuid must be non-null
 * because equals is called on it.
 */
package app.reminder.sync;

import com.samsung.android.app.reminder.model.type.Contents;

import java.util.function.Predicate;

public final class GraphUuidMatcher implements Predicate {
    public final String graphUuid;
    public GraphUuidMatcher(String graphUuid) { this.graphUuid = graphUuid; }
    public final boolean test(Object obj) { String candidateUuid = ((Contents) obj).getGraphUuid(); return graphUuid.equals(candidateUuid); }
}
