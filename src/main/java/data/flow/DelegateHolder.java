/*
 * Immutable box carrying one SourceDelegate, set once at construction.
 */
package data.flow;

import delegates.SourceDelegate;

public final class DelegateHolder
{
    public final SourceDelegate delegate;

    public DelegateHolder ( SourceDelegate delegate )
    {
        this.delegate = delegate;
    }
}
