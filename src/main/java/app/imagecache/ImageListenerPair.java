/*
 * Bundles one ImageCacheListener with one ImageCacheCallback so both cache contracts travel
 * together as one value.
 */
package app.imagecache;

public final class ImageListenerPair {
    public final ImageCacheListener listener;
    public final ImageCacheCallback callback;

    public ImageListenerPair(ImageCacheListener imageCacheListener, ImageCacheCallback imageCacheCallback) {
        this.listener = imageCacheListener;
        this.callback = imageCacheCallback;
    }
}
