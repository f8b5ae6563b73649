/*
 * Declares a chainable target for boolean and string values; each call may throw IOException.
 */
package encoding;

import java.io.IOException;

public interface StringEncoderContext {
    StringEncoderContext addBoolean(boolean value) throws IOException;

    StringEncoderContext addString(String str) throws IOException;
}
