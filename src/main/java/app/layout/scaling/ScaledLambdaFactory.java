/*
 * Builds a new ScaledLayout each time it is invoked, passing the host, items, spec, provider,
 * config and formatter through unchanged. The lazy value and the formatter factory are not
 * evaluated here. Each is wrapped in a density-converting adapter with mode 0, so they run only
 * when the layout calls the wrappers, and their DimensionValue results come back in pixels.
 */
package app.layout.scaling;

import app.foundation.ItemProvider;
import app.foundation.LayoutConfig;
import app.functions.ComposeAction;
import app.functions.ValueProvider;
import app.spec.LayoutSpec;
import app.units.ConstraintsValue;

import java.util.List;

public final class ScaledLambdaFactory implements ValueProvider
{
    public final ValueProvider lazyValue;
    public final LayoutHost host;
    public final ConstraintsValue density;
    public final List items;
    public final ComposeAction formatterFactory;
    public final LayoutSpec spec;
    public final ItemProvider provider;
    public final LayoutConfig config;
    public final ComposeAction formatter;

    public ScaledLambdaFactory(final LayoutHost host, final List items, final LayoutSpec spec, final ItemProvider provider, final LayoutConfig config, final ComposeAction formatter, final ConstraintsValue density, final ValueProvider lazyValue, final ComposeAction formatterFactory) {
        this.host = host;
        this.items = items;
        this.spec = spec;
        this.provider = provider;
        this.config = config;
        this.formatter = formatter;
        this.density = density;
        this.lazyValue = lazyValue;
        this.formatterFactory = formatterFactory;
    }

    @Override
    public final Object invoke() {
        // The argument order differs from the constructor's: the converting adapters come before
        // config and formatter.
        return new ScaledLayout(this.host, this.items, this.spec, this.provider, new DensityConvertingSupplier(this.density, this.lazyValue, 0), new DensityConvertingFunction(this.density, this.formatterFactory, 0), this.config, this.formatter);
    }
}
