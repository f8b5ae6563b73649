package streams;

import java.util.Collection;
import java.util.function.Function;
import java.util.stream.Stream;

/**
 * Turns a list into a stream of its elements, for flatMap over a stream of lists (ListFragment
 * flattens the selected groups into their reminders this way).
 */
public final class ListStreamFunction implements Function<Object, Stream<Object>> {
    @Override
    @SuppressWarnings("unchecked")
    public Stream<Object> apply(Object obj) {
        return ((Collection<Object>) obj).stream();
    }
}
