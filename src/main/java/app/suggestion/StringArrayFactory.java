/*
 * Allocates a new String array of the given length, with every element null.
 */
package app.suggestion;

import java.util.function.IntFunction;

public final class StringArrayFactory implements IntFunction {
    @Override // java.util.function.IntFunction
    public final Object apply(int i) {
        return new String[i];
    }
}
