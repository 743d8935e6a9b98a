/*
 * Names a font family and file path and can hold the Typeface once loaded. fontStyle is accepted
 * by the constructor but not stored.
 */
package app.text;

import android.graphics.Typeface;

public final class FontReference {

    public final String fontFamilyName;


    public final String fontPath;
    /**
     * Starts null and is set by whatever loads the font.
     */
    public Typeface loadedTypeface;

    public FontReference(String fontFamilyName, String fontStyle, String fontPath) {
        this.fontFamilyName = fontFamilyName;
        this.fontPath = fontPath;
    }
}
