/*
 * A composable lambda that holds a LiveNowModel and a callback and picks one of two bodies by
 * variant. Variant 0 renders LiveNowScreen with the model, a modifier and the callback. Any other
 * variant builds a new variant-0 instance over the same model and callback and passes it to
 * AppTheme.apply. That variant-0 instance is what draws the screen inside the theme. Both paths
 * return UnitValue.INSTANCE, so callers get no value back from a render.
 */
package app.compose2;

import app.functions.SuspendFunction2;
import app.lambdas.ComposableLambdas;
import app.model.LiveNowModel;
import app.modifier.ModifierElement;
import app.modifier.ModifierRoot;
import app.runtime.ComposerImpl;
import app.runtime.ComposerInterface;
import app.screens.LiveNowScreen;
import app.theme.AppTheme;
import app.ui.callbacks.MultiTargetCallback;
import app.unit.UnitValue;

import androidx.compose.foundation.layout.c_2;

public final class LiveNowContent implements SuspendFunction2 {
    /**
     * Selects the body in invoke: 0 renders the screen, every other value applies the theme around
     * a variant-0 copy.
     */
    public final int variant;
    public final LiveNowModel content;
    public final MultiTargetCallback state;

    public LiveNowContent(LiveNowModel content, MultiTargetCallback state, int variant) {
        this.variant = variant;
        this.content = content;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        switch (variant) {
            case 0: {
                ComposerInterface composer = (ComposerInterface) value;
                int $changed = ((Number) changed).intValue();
                // Skips only when the low two bits of the changed flags equal 2 and the composer
                // reports skipping; e.g. changed 2 gives 2&3=2 and may skip, changed 3 gives 3 and
                // always renders.
                if (($changed & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    // The modifier is built from ModifierRoot.INSTANCE with 1.0F on every render
                    // rather than stored, so each recomposition passes a freshly built value.
                    ModifierElement modifier = c_2.d(ModifierRoot.INSTANCE, 1.0F);
                    MultiTargetCallback state = this.state;
                    LiveNowScreen.render(content, modifier, state, composer, 48);
                }
                return UnitValue.INSTANCE;
            }
            default: {
                ComposerInterface composer = (ComposerInterface) value;
                int $changed = ((Number) changed).intValue();
                // Same skip test as variant 0, applied to the outer theme group instead of the
                // screen itself.
                if (($changed & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    // Wraps the variant 0 content in the app theme
                    AppTheme.apply(false, ComposableLambdas.create(-1630037049, new LiveNowContent(content, state, 0), composer), composer, 48);
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
