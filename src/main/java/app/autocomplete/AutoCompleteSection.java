/*
 * A mutable holder for an item collection and a count. Both fields start out null.
 */
package app.autocomplete;

import java.util.Collection;

public final class AutoCompleteSection {
    public Integer count;
    public Collection items;
}
