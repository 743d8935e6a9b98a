/*
 * Reads the source afresh on every invoke, casts its result to DimensionValue and returns
 * density.dpToPx of its value, with nothing cached between calls.
 */
package app.layout.scaling;

import app.functions.ValueProvider;
import app.units.ConstraintsValue;
import app.units.DimensionValue;

/**
 * Supplies the source's value converted with the density.
 */
public final class DensityConvertingSupplier implements ValueProvider
{
    public final ConstraintsValue density;
    public final ValueProvider source;
    public final int mode;

    public DensityConvertingSupplier(final ConstraintsValue density, final ValueProvider source, final int mode) {
        this.mode = mode;
        this.density = density;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Both mode branches are identical, and a source result that is not a DimensionValue
        // throws ClassCastException.
        return switch (this.mode) {
            case 0 -> this.density.dpToPx(((DimensionValue) this.source.invoke()).value);
            default -> this.density.dpToPx(((DimensionValue) this.source.invoke()).value);
        };
    }
}
