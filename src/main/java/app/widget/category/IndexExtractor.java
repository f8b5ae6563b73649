/*
 * Maps a SpaceCategoryItem to its space category's index as a long key.
 */
package app.widget.category;

import java.util.function.ToLongFunction;

public final class IndexExtractor implements ToLongFunction {
    @Override // java.util.function.ToLongFunction
    public final long applyAsLong(Object obj) {
        return ((SpaceCategoryItem) obj).spaceCategory.getIndex();
    }
}
