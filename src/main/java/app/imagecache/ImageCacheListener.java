/*
 * Contract for checking, loading and storing images by key; unlike ImageCacheCallback, its put
 * takes no size.
 */
package app.imagecache;

import android.graphics.Bitmap;

import java.util.Map;

public interface ImageCacheListener {
    boolean isCached(ImageCacheKey imageCacheKey);

    ImageLoadResult load(ImageCacheKey imageCacheKey);

    void put(ImageCacheKey imageCacheKey, Bitmap bitmap, Map map);

    void trimMemory(int level);
}
