/*
 * An immutable pair of a text string and the size it is drawn at.
 */
package app.text;

public final class TextRun {
  public final String text;
  public final float size;

  public TextRun(String text, float size) {
    this.text = text;
    this.size = size;
  }
}
