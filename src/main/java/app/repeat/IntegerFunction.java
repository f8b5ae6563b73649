/*
 * Adapts RepeatTypeResolver to a Function, casting its invoke result to Integer; a result of
 * another type throws ClassCastException.
 */
package app.repeat;

import java.util.function.Function;

public final class IntegerFunction implements Function {

    public final RepeatTypeResolver resolver;

    public IntegerFunction(RepeatTypeResolver repeatTypeResolver) {
        this.resolver = repeatTypeResolver;
    }

    @Override
    public final Object apply(Object obj) {
        return (Integer) this.resolver.invoke(obj);
    }
}
