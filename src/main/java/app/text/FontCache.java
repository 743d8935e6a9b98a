/*
 * A single shared cache from which fonts are looked up by string key. The capacity passed at
 * creation is 20.
 */
package app.text;

import app.fonts.FontData;

import androidx.collection.o_2;

public final class FontCache {
    public static final FontCache INSTANCE = new FontCache();
    public final o_2 cache = new o_2(20);

    public final FontData getFont(String key) {
        FontData font;
        // A null key returns null without consulting the cache.
        if (key == null) {
            font = null;
        } else {
            font = (FontData) this.cache.get(key);
        }
        return font;
    }
}
