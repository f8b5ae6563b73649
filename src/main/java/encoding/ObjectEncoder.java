/*
 * Declares a single encode operation over two objects, which may fail with IOException.
 */
package encoding;

import java.io.IOException;

public interface ObjectEncoder {
    void encode(Object obj, Object obj2) throws IOException;
}
