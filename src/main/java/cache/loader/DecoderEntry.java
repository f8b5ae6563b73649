package cache.loader;

/**
 * One decoder that turns data of dataClass into a resource of resourceClass.
 */
public final class DecoderEntry {

    public final Class dataClass;
    public final load.Decoder decoders;
    public final Class resourceClass;


    public DecoderEntry(Class cls, Class cls2, load.Decoder decoders) {
        this.dataClass = cls;
        this.resourceClass = cls2;
        this.decoders = decoders;
    }
}
