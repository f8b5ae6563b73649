package cache.loader;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

/**
 * Keeps an ArrayMap and an AtomicReference for each instance, next to one LoadPath shared across
 * all instances.
 */
public final class LoadPathCache {
    /**
     * Built over Object for the data, resource and transcode classes, with a single DecodePath
     * that has no decoders and uses a UnitTranscoder.
     */
    public static final LoadPath EMPTY_LOAD_PATH = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null)), null);
    public final androidx.collection.ArrayMap pool = new androidx.collection.ArrayMap(0);
    public final AtomicReference cachedLoadPath = new AtomicReference();
}
