/*
 * Maps an integer code to a ContentType. The lookup is a linear search over the entries, comparing
 * getValue, and codes with no match fall back to Other.
 */
package moneta.parcel2;

import com.samsung.android.sdk.moneta.memory.entity.content.ContentType;

import java.util.Iterator;

public final class ContentTypeLookup {
    public static ContentType toContentType(int i) {
        Object obj;
        // Values 5 and 6 are both treated as a media session.
        if (i == 5 || i == 6) {
            return ContentType.MediaSession;
        }
        // The first entry with a matching value wins; for example, a code that no entry carries
        // returns Other.
        Iterator it = ContentType.getEntries().iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            Object e = it.next();
            if (((ContentType) e).getValue() == i) {
                obj = e;
                break;
            }
        }
        ContentType contentType = (ContentType) obj;
        return contentType == null ? ContentType.Other : contentType;
    }
}
