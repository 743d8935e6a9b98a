package app.ui.screens;

import m0.b_2;

public abstract class AltLambdaHolder {
    /**
     * Wraps the ALTERNATE empty content under its own fixed key.
     */
    public static final b_2 content = new b_2(EmptyContent.ALTERNATE, 1562585871, false);
}
