/*
 * Groups a Kotlin class finder, a descriptor resolver and a concurrent map, all fixed at
 * construction so they are passed around together.
 */
package kotlin.reflect.loader;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver;

public final class DescriptorCache {

    public final DeserializedDescriptorResolver descriptorFinder;

    public final ReflectKotlinClassFinder context;

    /**
     * Raw-typed map that starts empty and is created per instance, so no two caches share entries.
     */
    public final ConcurrentHashMap cache;

    public DescriptorCache(ReflectKotlinClassFinder context, DeserializedDescriptorResolver descriptorFinder) {
        this.descriptorFinder = descriptorFinder;
        this.context = context;
        this.cache = new ConcurrentHashMap<>();
    }
}
