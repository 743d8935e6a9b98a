/*
 * A mutable bag of text styling options whose hash covers only some fields.
 */
package app.text;

import app.core.ArgumentUtils;

import android.graphics.PointF;

public final class TextLayoutParams {
    public String fontFamily;
    public float textSize;
    public String fontStyle;
    public boolean bold;
    public float lineSpacing;
    public int padding;
    public int color;
    public TextAlign alignment;
    public float letterSpacing;
    public float strokeWidth;
    public int maxLines;
    public PointF shadowCenter;
    public PointF shadowOffset;

    @Override
    public final int hashCode() {
        // fontFamily and alignment must be non-null or hashing throws; textSize is added as a
        // float and then truncated to int, e.g. 12.7 contributes 12.
        int hash = (int) (ArgumentUtils.hashAppend(this.fontFamily.hashCode() * 31, 31, this.fontStyle) + this.textSize) * 31;
        int combined = (this.alignment.ordinal() + hash) * 31 + this.color;
        // For a non-negative float, the widened value has a zero high half, so the shift-and-XOR
        // leaves the raw bits unchanged.
        long bits = Float.floatToRawIntBits(this.letterSpacing);
        // Fields not folded in, such as bold, padding, lineSpacing, strokeWidth and both shadow
        // points, never change the hash.
        return (combined * 31 + (int) (bits ^ bits >>> 32)) * 31 + this.maxLines;
    }
}
