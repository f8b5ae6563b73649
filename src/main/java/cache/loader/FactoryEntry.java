package cache.loader;

import load.ResourceFactory;

/**
 * Pairs a data class with the resource factory for it.
 */
public final class FactoryEntry {

    public final Class dataClass;
    public final ResourceFactory factory;


    public FactoryEntry(Class cls, ResourceFactory factory) {
        this.dataClass = cls;
        this.factory = factory;
    }
}
