package app.data2;

abstract public class ImageUrlPatterns {

  /**
   * Matches http or https text up to a jpg, jpeg or png extension that is followed by a quote,
   * whitespace or the end of input; the lazy match keeps it to the shortest such span.
   */
  public static final Lh.l IMAGE_URL_PATTERN = new Lh.l("(https?:[^\"'\\s]*?\\.(jpg|jpeg|png)(?=[\"'\\s]|$))",
      Lh.m.IGNORE_CASE);
}
