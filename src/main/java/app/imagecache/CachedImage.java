/*
 * Final-field holder that pairs a decoded Bitmap with its metadata map and a caller-supplied size
 * value.
 */
package app.imagecache;

import android.graphics.Bitmap;

import java.util.Map;

public final class CachedImage {
    public final Bitmap bitmap;
    public final Map metadata;
    public final int size;

    public CachedImage(Bitmap bitmap, Map map, int size) {
        this.bitmap = bitmap;
        this.metadata = map;
        this.size = size;
    }
}
