/*
 * Table mapping ChecksumType ordinals to case numbers: VENUES gives 1, EVENTS gives 2, and any
 * other constant stays 0.
 */
package app.repository.local;

import app.repository.model.ChecksumType;

public abstract class MetaQueryKindMap
{
    public static final int[] $SwitchMap$app$repository$model$ChecksumType;

    static
    {
        int[] mapping = new int[ChecksumType.values ().length];

        // Swallowing NoSuchFieldError lets the table load even if a constant is missing at run
        // time.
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
