/*
 * Finds the encoder for a class by scanning FactoryEntry items in insertion order while holding
 * the registry's lock.
 */
package cache.loader;

import java.util.ArrayList;

import com.bumptech.glide.load.ResourceEncoder;

public final class FactoryRegistry {
    public final ArrayList entries = new ArrayList();

    public final ResourceEncoder findFactory(Class cls) {
        synchronized (this) {
            int size = this.entries.size();
            for (int i = 0; i < size; i++) {
                FactoryEntry factoryEntry = (FactoryEntry) this.entries.get(i);
                // The first match wins, taking an entry whose dataClass is a supertype of cls. An
                // earlier entry for Object hides later, narrower ones, and no match returns null.
                if (factoryEntry.dataClass.isAssignableFrom(cls)) {
                    return factoryEntry.factory;
                }
            }
            return null;
        }
    }

}
