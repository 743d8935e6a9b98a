/*
 * Holds one static ComposableLambda that wraps EmptyContent.DEFAULT with tracking off, so every
 * reader of content gets that same instance.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DefaultLambdaHolder {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-1254854362, false, EmptyContent.DEFAULT);
}
