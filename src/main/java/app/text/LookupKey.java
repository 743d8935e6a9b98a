/*
 * A key made of entries, a separator, a weight, a prefix and a suffix. Its hash uses only the
 * separator, prefix and suffix.
 */
package app.text;

import app.core.ArgumentUtils;

import java.util.ArrayList;

public final class LookupKey {

  public final ArrayList entries;
  public final char separator;
  public final double weight;
  public final String prefix;
  public final String suffix;

  public LookupKey(ArrayList entries, char separator, double weight, String prefix, String suffix) {
    this.entries = entries;
    this.separator = separator;
    this.weight = weight;
    this.prefix = prefix;
    this.suffix = suffix;
  }

  /**
   * Multiplies the separator's char code by 31 and passes it with the suffix to hashAppend, then
   * adds prefix.hashCode(); e.g. '.' (46) starts at 1426. A null prefix throws
   * NullPointerException here.
   */
  public static int combineHash(char separator, String suffix, String prefix) {
    int hash = ArgumentUtils.hashAppend(separator * 31, 31, suffix);
    return prefix.hashCode() + hash;
  }

  /**
   * entries and weight are left out, so two keys that differ only in those hash alike.
   */
  @Override
  public final int hashCode() {
    String suffix = this.suffix;
    String prefix = this.prefix;
    return combineHash(this.separator, suffix, prefix);
  }
}
