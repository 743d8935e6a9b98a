/*
 * Image cache contract whose put also takes an explicit size; otherwise it matches
 * ImageCacheListener, including trimMemory.
 */
package app.imagecache;

import android.graphics.Bitmap;

import java.util.Map;

public interface ImageCacheCallback {
    boolean isCached(ImageCacheKey imageCacheKey);

    ImageLoadResult load(ImageCacheKey imageCacheKey);

    void put(ImageCacheKey imageCacheKey, Bitmap bitmap, Map map, int size);

    void trimMemory(int level);
}
