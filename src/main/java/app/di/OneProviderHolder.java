/*
 * Holds a shared U0_2 built from ProviderFactory id 1.
 */
package app.di;

import e0.U0_2;

public abstract class OneProviderHolder {
    public static final U0_2 definition = new U0_2(new ProviderFactory(1));
}
