/*
 * Composable body that draws nothing: invoke only lets the composer skip the group when allowed,
 * then returns Unit. DEFAULT and ALTERNATE are the two shared instances the lambda holders wrap.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyContent implements Function2 {
    public static final EmptyContent DEFAULT = new EmptyContent(0);
    public static final EmptyContent ALTERNATE = new EmptyContent(1);
    public final int variant;

    public EmptyContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skipping is tried only when the low two bits of the int are 2 and the composer reports
        // skipping. For example, 6 & 3 = 2 qualifies, but 3 & 3 = 3 does not, so nothing is
        // skipped.
        if ((((Number) obj2).intValue() & 3) == 2) {
            Composer composerImpl = composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
