/*
 * Adapts a ComposeAction over DimensionValue to pixel Floats: the input goes through
 * density.pxToDp, then the source, then density.dpToPx on the result's value.
 */
package app.layout.scaling;

import app.functions.ComposeAction;
import app.units.ConstraintsValue;
import app.units.DimensionValue;

public final class DensityConvertingFunction implements ComposeAction
{

    public final ConstraintsValue density;
    public final ComposeAction source;
    public final int mode;

    public DensityConvertingFunction(final ConstraintsValue density, final ComposeAction source, final int mode) {
        this.mode = mode;
        this.density = density;
        this.source = source;
    }

    @Override
    public final Object invoke(final Object o) {
        // The input must be a Float: null fails on unboxing, and other types fail on the cast.
        final float floatValue = (Float) o;
        // Both modes run the same conversion, so mode does not change the result.
        return switch (this.mode) {
            case 0 -> this.density.dpToPx(((DimensionValue) this.source.invoke(new DimensionValue(this.density.pxToDp(floatValue)))).value);
            default -> this.density.dpToPx(((DimensionValue) this.source.invoke(new DimensionValue(this.density.pxToDp(floatValue)))).value);
        };
    }
}
