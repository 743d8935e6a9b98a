package app.ui;

import x0.T_2;

public abstract class BrandColors {
    /**
     * Packed ARGB color built once at class load.
     */
    public static final long brandBlue = T_2.d(4278932159L);
}
