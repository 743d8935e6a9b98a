/*
 * Click handler for a back control that reads the navigation type from typeHolder on each click to
 * decide whether to forward the click to the host activity's OnBackPressedDispatcher. The two
 * flags matter only for ordinal 0. Ordinal 1 always forwards, while ordinals 2 and 3 ignore the
 * click. The activity is looked up at click time, so a fragment that has no activity does nothing.
 */
package app.flow;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.synotec.core.features.navigation.types.NavigationType;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

import kotlin.NoWhenBranchMatchedException;

import app.navigation.options.CacheOptions;

public final class BackClickListener implements View.OnClickListener {
    public final boolean allowPop;
    public final Fragment fragment;
    public final boolean isManagerFragment;
    public final CacheOptions typeHolder;

    public BackClickListener(CacheOptions typeHolder, Fragment fragment, boolean allowPop, boolean isManagerFragment) {
        this.typeHolder = typeHolder;
        this.fragment = fragment;
        this.allowPop = allowPop;
        this.isManagerFragment = isManagerFragment;
    }

    @Override
    public final void onClick(View view) {
        NavigationType navigationType;
        FragmentActivity componentActivity;
        OnBackPressedDispatcher onBackPressedDispatcher;
        navigationType = this.typeHolder.getNavigationType();
        switch (navigationType.ordinal()) {
            case 0:
                // Ordinal 0 goes back only when both flags are true. For example, allowPop true
                // with isManagerFragment false leaves the click unhandled.
                if (!this.allowPop) {
                } else if (this.isManagerFragment) {
                    componentActivity = this.fragment.getActivity();
                    if (componentActivity != null) {
                        onBackPressedDispatcher = componentActivity.getOnBackPressedDispatcher();
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.onBackPressed();
                        }
                    }
                }
                break;
            case 1:
                componentActivity = this.fragment.getActivity();
                if (componentActivity != null) {
                    onBackPressedDispatcher = componentActivity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.onBackPressed();
                    }
                }
                break;
            case 2:
            case 3:
                break;
            default:
                // An ordinal above 3 has no branch here, so such a click throws instead of being
                // silently ignored.
                throw new NoWhenBranchMatchedException();
        }
    }
}
