/*
 * Immutable pairing of a data class and a resource class with the Glide ResourceDecoder for them;
 * Registry matches on both classes.
 */
package cache.loader;

public final class DecoderEntry {

    public final Class dataClass;
    public final com.bumptech.glide.load.ResourceDecoder decoders;
    public final Class resourceClass;


    public DecoderEntry(Class cls, Class cls2, com.bumptech.glide.load.ResourceDecoder decoders) {
        this.dataClass = cls;
        this.resourceClass = cls2;
        this.decoders = decoders;
    }
}
