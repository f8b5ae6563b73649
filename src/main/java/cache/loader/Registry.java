/*
 * Keeps decoder entries in named buckets and answers which resource classes can be decoded from a
 * given data class. Bucket names keep the order of first use, so lookups scan buckets in that
 * order. Both methods lock on the registry.
 */
package cache.loader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class Registry {

    public final ArrayList keys = new ArrayList();
    public final HashMap entriesByKey = new HashMap();

    /**
     * Calling twice with one name returns the same list. Callers must add only DecoderEntry
     * objects to it, since findResourceClasses casts each element.
     */
    public final synchronized List getOrCreateList(String str) {
        if (!this.keys.contains(str)) {
            this.keys.add(str);
        }
        List list = (List) this.entriesByKey.get(str);
        if (list != null) {
            return list;
        }
        ArrayList arrayList = new ArrayList();
        this.entriesByKey.put(str, arrayList);
        return arrayList;
    }

    public final synchronized ArrayList findResourceClasses(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator<String> it = this.keys.iterator();
        while (it.hasNext()) {
            List list = (List) this.entriesByKey.get(it.next());
            if (list != null) {
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    DecoderEntry decoderEntry = (DecoderEntry) it2.next();
                    // Example: an entry for InputStream to Bitmap matches cls FileInputStream and
                    // cls2 Object; Bitmap is added only once, however many entries produce it.
                    if (decoderEntry.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(decoderEntry.resourceClass) && !arrayList.contains(decoderEntry.resourceClass)) {
                        arrayList.add(decoderEntry.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }
}
