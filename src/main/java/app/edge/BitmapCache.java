/*
 * LRU cache weighed in bitmap bytes, so the constructor size is a byte budget.
 */
package app.edge;

public final class BitmapCache extends android.util.LruCache {

    public BitmapCache(int size) {
        super(size);
    }

    @Override
    public final int sizeOf(Object key, Object value) {
        android.graphics.Bitmap bitmap = (android.graphics.Bitmap) value;
        return bitmap == null ? 0 : bitmap.getByteCount();
    }
}
