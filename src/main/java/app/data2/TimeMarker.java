package app.data2;

import og.a_2;
import lg.g_2;

public enum TimeMarker {
  START_TIME;

  /**
   * Built once from values(), so it always lists the constants in declaration order.
   */
  private static final a_2 entries = g_2.p(values());

  public static a_2 getEntries() {
    return entries;
  }
}
