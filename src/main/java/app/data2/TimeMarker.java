/*
 * Enum with one constant, START_TIME, plus a cached EnumEntries list built from values().
 */
package app.data2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TimeMarker {
  START_TIME;

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return entries;
  }
}
