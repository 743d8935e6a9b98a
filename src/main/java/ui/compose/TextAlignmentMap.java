/*
 * Lookup from Layout.Alignment ordinal to case number: ALIGN_NORMAL 1, ALIGN_CENTER 2,
 * ALIGN_OPPOSITE 3, and anything else 0.
 */
package ui.compose;

import android.text.Layout;

public abstract class TextAlignmentMap
{
    public static final int[] $SwitchMap$android$text$Layout$Alignment;

    static
    {
        // Sized from values() so any ordinal indexes safely. Each write sits in its own try, so a
        // constant missing at run time skips only its entry.
        int[] mapping = new int[Layout.Alignment.values ().length];

        try
        {
            mapping[ Layout.Alignment.ALIGN_NORMAL.ordinal () ] = 1;
        }
        catch ( NoSuchFieldError e )
        {
        }

        try
        {
            mapping[ Layout.Alignment.ALIGN_CENTER.ordinal () ] = 2;
        }
        catch ( NoSuchFieldError e )
        {
        }

        try
        {
            mapping[ Layout.Alignment.ALIGN_OPPOSITE.ordinal () ] = 3;
        }
        catch ( NoSuchFieldError e )
        {
        }

        $SwitchMap$android$text$Layout$Alignment = mapping;
    }
}
