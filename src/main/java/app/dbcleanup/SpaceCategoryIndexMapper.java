/*
 * Maps a SpaceCategory to its getIndex value widened to long; any other argument type throws
 * ClassCastException.
 */
package app.dbcleanup;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import java.util.function.ToLongFunction;

public final class SpaceCategoryIndexMapper implements ToLongFunction {
  public final long applyAsLong(Object cat) {
    return ((SpaceCategory)cat).getIndex();
  }
}
