/*
 * Gives an ErrorHandler the edges of a CarouselLayoutManager's area, choosing in every method
 * between two formulas by kind: kind 0 takes the first case and any other value takes the default
 * case, built from the manager's fields and methods.
 */
package app.carousel;

import app.storage.ErrorHandler;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Parent bounds of a {@link CarouselLayoutManager}, in one of two kinds.
 */
public final class CarouselBoundsProvider extends ErrorHandler
{
    public final int kind;
    public final CarouselLayoutManager manager;

    public CarouselBoundsProvider(final CarouselLayoutManager layout, final int kind) {
        // Only kind 1 passes 0 to the superclass, and every other kind, 0 included, passes 1. So
        // kind 5 gets the default bounds below, yet the same super argument as kind 0.
        super(kind == 1 ? 0 : 1);
        this.kind = kind;
        this.manager = layout;
    }

    @Override
    public final int bottom() {
        return switch (this.kind) {
            case 0 -> this.manager.o;
            default -> {
                final CarouselLayoutManager manager = this.manager;
                yield manager.o - manager.D();
            }
        };
    }

    @Override
    public final int left() {
        return switch (this.kind) {
            case 0 -> this.manager.E();
            default -> 0;
        };
    }

    @Override
    public final int right() {
        return switch (this.kind) {
            case 0 -> {
                final CarouselLayoutManager manager = this.manager;
                yield manager.n - manager.F();
            }
            default -> this.manager.n;
        };
    }

    @Override
    public final int start() {
        return switch (this.kind) {
            case 0 -> 0;
            default -> {
                final CarouselLayoutManager manager = this.manager;
                // Default kinds report manager.n as the start when E0() is true and 0 otherwise;
                // kind 0 reports 0 in every case.
                yield manager.E0() ? manager.n : 0;
            }
        };
    }

    @Override
    public final int top() {
        return switch (this.kind) {
            case 0 -> 0;
            default -> this.manager.G();
        };
    }
}
