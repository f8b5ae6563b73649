/*
 * Maps an autocomplete item to the ordinal of its type enum, so items can be ordered by the type's
 * declaration order.
 */
package app.autocomplete;

import java.util.function.ToIntFunction;

public final class ItemTypeOrdinal implements ToIntFunction {
    @Override // java.util.function.ToIntFunction
    public final int applyAsInt(Object o) {
        return ((AutoCompleteItem) o).getType().ordinal();
    }
}
