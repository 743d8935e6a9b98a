/*
 * Holds a shared U0_2 built from ProviderFactory id 0.
 */
package app.di;

import e0.U0_2;

public abstract class ZeroProviderHolder {
    public static final U0_2 definition = new U0_2(new ProviderFactory(0));
}
