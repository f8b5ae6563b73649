package kotlin.reflect.loader;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.m_2;

/**
 * Bundles the deserializer with the descriptor cache. Both are fixed at construction.
 */
public final class DeserializationHolder {

    public final m_2 deserializer;

    public final DescriptorCache descriptorCache;

    public DeserializationHolder(m_2 deserializer, DescriptorCache descriptorCache) {
        this.deserializer = deserializer;
        this.descriptorCache = descriptorCache;
    }
}
