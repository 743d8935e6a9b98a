/*
 * Nested scroll hook that hides the keyboard before each scroll step whenever the holder has a
 * controller, and consumes none of the scroll.
 */
package ui.compose;

import platform.KeyboardController;
import platform.NullableStateHolder;

import nestedscroll.NestedScrollConnection;

public final class PreScrollListener implements NestedScrollConnection
{
    public final NullableStateHolder callback;

    public PreScrollListener ( NullableStateHolder callback )
    {
        this.callback = callback;
    }

    @Override
    public final long onPreScroll_OzD1aCk ( long j, int i )
    {
        NullableStateHolder callback = this.callback;
        if ( callback != null && callback.getValue () != null )
        {
            ((KeyboardController) callback.getValue ()).hide ();
        }

        // 0 packs a zero offset, leaving the whole delta unconsumed.
        return 0;
    }
}
