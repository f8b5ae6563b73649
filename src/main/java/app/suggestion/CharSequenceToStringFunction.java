/*
 * Maps a CharSequence to its toString value; other objects throw ClassCastException.
 */
package app.suggestion;

import java.util.function.Function;

public final class CharSequenceToStringFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((CharSequence) obj).toString();
    }
}
