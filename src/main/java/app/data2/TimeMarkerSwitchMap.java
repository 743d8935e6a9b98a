/*
 * Maps each TimeMarker ordinal to a switch case number, with 0 for any constant that is not
 * listed.
 */
package app.data2;

// Switch case indices for time markers.
abstract public class TimeMarkerSwitchMap {

  static public final int[] $SwitchMap$app$data2$TimeMarker;

  static {
    int[] switchMap = new int[TimeMarker.values().length];
    try {
      switchMap[TimeMarker.START_TIME.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$app$data2$TimeMarker = switchMap;
  }
}
