/*
 * Holds a mutable list of entries that starts empty for each instance.
 */
package cache.loader;

import java.util.ArrayList;

public final class FactoryList {

    public final ArrayList entries = new ArrayList();
}
