/*
 * Shares one compiled image-URL pattern.
 */
package app.data2;

abstract public class ImageUrlPatterns {

  /**
   * Lazily matches http or https URLs ending in jpg, jpeg or png, ignoring case, only when a
   * quote, whitespace or the end of input follows.
   */
  public static final kotlin.text.Regex IMAGE_URL_PATTERN = new kotlin.text.Regex("(https?:[^\"'\\s]*?\\.(jpg|jpeg|png)(?=[\"'\\s]|$))",
      kotlin.text.RegexOption.IGNORE_CASE);
}
