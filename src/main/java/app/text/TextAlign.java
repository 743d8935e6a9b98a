/*
 * Three horizontal text alignments. TextLayoutParams hashes by ordinal, so reordering these
 * constants changes those hashes.
 */
package app.text;

public enum TextAlign {
    LEFT_ALIGN,
    RIGHT_ALIGN,
    CENTER;
}
