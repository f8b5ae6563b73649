package cache.loader;

/**
 * Pairs a data class with the factory that handles it.
 */
public final class LoaderEntry {

    public final Class dataClass;
    public final load.DataFactory factory;


    public LoaderEntry(Class cls, load.DataFactory factory) {
        this.dataClass = cls;
        this.factory = factory;
    }
}
