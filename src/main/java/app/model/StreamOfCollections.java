/*
 * Turns each collection into its stream, so flatMap can join several collections into one stream.
 */
package app.model;

import java.util.Collection;
import java.util.function.Function;

/**
 * 컬렉션에서 스트림 생성 함수
 */
public final class StreamOfCollections implements Function {
    @Override
    public final Object apply(Object o) {
        return ((Collection) o).stream();
    }
}
