package app.compose2;

import app.holders.MenuViewHolder;

import androidx.compose.ui.platform.ComposeView;

/**
 * Keeps its own reference to the ComposeView it also hands to the base holder.
 */
public final class LiveNowViewHolder extends MenuViewHolder {
    public static final int DEFAULT_VALUE;
    public final ComposeView composeView;

    static {
        // DEFAULT_VALUE is fixed at 0 here in the static block.
        DEFAULT_VALUE = 0;
        // Reads a ComposeView static so that class is initialised first
        int n = ComposeView.n;
    }

    public LiveNowViewHolder(ComposeView composeView) {
        super(composeView);
        this.composeView = composeView;
    }
}
