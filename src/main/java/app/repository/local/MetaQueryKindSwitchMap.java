/*
 * Holds the same ordinal table as the other ChecksumType map: VENUES maps to 1, EVENTS to 2, and
 * all others to 0.
 */
package app.repository.local;

import app.repository.model.ChecksumType;

public abstract class MetaQueryKindSwitchMap
{
    public static final int[] $SwitchMap$app$repository$model$ChecksumType;

    static
    {
        // Sized by values() so every ordinal is a valid index; a missing constant's
        // NoSuchFieldError is ignored.
        int[] mapping = new int[ChecksumType.values ().length];

        try
        {
            mapping[ ChecksumType.VENUES.ordinal () ] = 1;
        }
        catch ( NoSuchFieldError e )
        {
        }

        try
        {
            mapping[ ChecksumType.EVENTS.ordinal () ] = 2;
        }
        catch ( NoSuchFieldError e )
        {
        }

        $SwitchMap$app$repository$model$ChecksumType = mapping;
    }
}
