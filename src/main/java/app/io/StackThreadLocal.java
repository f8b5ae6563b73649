/*
 * Gives each thread its own new, empty Stack on its first get.
 */
package app.io;

import java.util.Stack;

public final class StackThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue () {
        return new Stack ();
    }
}
