/*
 * Pairs a data class with the Glide Encoder held for it; both fields are fixed at construction.
 */
package cache.loader;

public final class LoaderEntry {

    public final Class dataClass;
    public final com.bumptech.glide.load.Encoder factory;


    public LoaderEntry(Class cls, com.bumptech.glide.load.Encoder factory) {
        this.dataClass = cls;
        this.factory = factory;
    }
}
