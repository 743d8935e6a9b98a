/*
 * Holds one static ComposableLambda that wraps EmptyContent.ALTERNATE with tracking off, so every
 * reader of content gets that same instance.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AltLambdaHolder {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(1562585871, false, EmptyContent.ALTERNATE);
}
