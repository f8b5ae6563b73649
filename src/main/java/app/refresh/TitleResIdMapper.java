/*
 * Maps each refreshable to its title string resource id, boxed as Integer for stream mapping.
 */
package app.refresh;

import java.util.function.Function;

public final class TitleResIdMapper implements Function<Refreshable, Integer> {
    @Override
    public final Integer apply(Refreshable refreshable) {
        return refreshable.getTitleResId();
    }
}
