/*
 * Function2 adapter that runs a composable lambda with a composer and change flags. When the low
 * two bits of the flags equal 2 and the composer reports skipping, it skips to the group end.
 * Otherwise it invokes content with changed flags of 0. It always returns Unit.
 */
package ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class LambdaInvoker implements Function2
{
    public final int kind;

    public final ComposableLambda content;

    public LambdaInvoker ( ComposableLambda content, int kind )
    {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke ( Object arg1, Object arg2 )
    {
        switch ( this.kind )
        {
            case 0:
            {
                Composer composer = (Composer) arg1;

                int changed = ((Number) arg2).intValue ();

                // For changed = 6, 6 & 3 = 2, so skipping is possible; changed = 1 gives 1, and
                // content always runs.
                if ( (changed & 3) == 2 )
                {
                    // Requires a ComposerImpl; any other Composer throws ClassCastException here.
                    ComposerImpl composerImpl = (ComposerImpl) composer;

                    if ( composerImpl.getSkipping () )
                    {
                        composerImpl.skipToGroupEnd ();
                        // Leaves the switch without calling content.
                        break;
                    }
                }

                Integer i = 0;

                this.content.invoke ( composer, i );

                break;
            }

            default:
            {
                Composer composer = (Composer) arg1;

                int changed = ((Number) arg2).intValue ();

                if ( (changed & 3) == 2 )
                {
                    ComposerImpl composerImpl = (ComposerImpl) composer;

                    if ( composerImpl.getSkipping () )
                    {
                        composerImpl.skipToGroupEnd ();
                        break;
                    }
                }

                Integer i = 0;

                this.content.invoke ( composer, i );

                break;
            }
        }

        return Unit.INSTANCE;
    }
}
