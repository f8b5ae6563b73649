package app.alarm;

import java.util.List;
import java.util.function.Function;

/**
 * Turns a List into its stream, for use with flatMap.
 */
public final class ListStreamMapper implements Function {

    @Override
    public final Object apply(Object obj) {
        List container = (List) obj;
        return container.stream();
    }
}
