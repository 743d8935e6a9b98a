package app.ui.screens;

import m0.b_2;

public abstract class DefaultLambdaHolder {
    /**
     * Wraps the empty content with a fixed key; the key must not clash with AltLambdaHolder's.
     */
    public static final b_2 content = new b_2(EmptyContent.DEFAULT, -1254854362, false);
}
