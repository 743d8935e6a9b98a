/*
 * Declares scroll and fling callbacks whose defaults consume nothing. Both scroll hooks return 0L,
 * and both fling hooks return a zero Velocity as an Object so they can suspend through the
 * Continuation.
 */
package nestedscroll;

import androidx.compose.ui.unit.Velocity;

import kotlin.coroutines.Continuation;

public interface NestedScrollConnection {
   default long onPreScroll_OzD1aCk(long available, int source) {
      return 0L;
   }

   default Object onPreFling_QWom1Mo(long available, Continuation continuation) {
      return new Velocity(0L);
   }

   default long onPostScroll_DzOQY0M(long consumed, long available, int source) {
      return 0L;
   }

   default Object onPostFling_RZ2iAVY(long consumed, long available, Continuation continuation) {
      return new Velocity(0L);
   }
}
