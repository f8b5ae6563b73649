/*
 * Maps an integer code to a MediaType by scanning the entries for a matching getValue.
 */
package moneta.parcel2;

import com.samsung.android.sdk.moneta.memory.entity.content.MediaType;

import java.util.Iterator;

public final class MediaTypeMapper {
    public static MediaType toMediaType(int i) {
        Object obj;
        Iterator it = MediaType.getEntries().iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            Object e = it.next();
            if (((MediaType) e).getValue() == i) {
                obj = e;
                break;
            }
        }
        MediaType mediaType = (MediaType) obj;
        // Codes that match no entry return OTHER instead of null.
        return mediaType == null ? MediaType.OTHER : mediaType;
    }
}
