package app.list.category;

import app.function.ConnectionFunction;

/**
 * Maps an Integer to whether it is zero; a null argument throws.
 */
public final class ZeroChecker implements ConnectionFunction {
    @Override // app.function.ConnectionFunction
    public final Object invoke(Object obj) {
        return Boolean.valueOf(((Integer) obj).intValue() == 0);
    }
}
