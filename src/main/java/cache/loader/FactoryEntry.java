/*
 * Pairs a data class with the Glide ResourceEncoder for it; FactoryRegistry matches on dataClass.
 */
package cache.loader;

import com.bumptech.glide.load.ResourceEncoder;

public final class FactoryEntry {

    public final Class dataClass;
    public final ResourceEncoder factory;


    public FactoryEntry(Class cls, ResourceEncoder factory) {
        this.dataClass = cls;
        this.factory = factory;
    }
}
