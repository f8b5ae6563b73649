/*
 * Pairs deserialization components with the descriptor cache they work with; both references are
 * set once in the constructor and never reassigned.
 */
package kotlin.reflect.loader;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents;

public final class DeserializationHolder {

    public final DeserializationComponents deserializer;

    public final DescriptorCache descriptorCache;

    public DeserializationHolder(DeserializationComponents deserializer, DescriptorCache descriptorCache) {
        this.deserializer = deserializer;
        this.descriptorCache = descriptorCache;
    }
}
