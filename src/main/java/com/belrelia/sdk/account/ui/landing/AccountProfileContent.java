/*
 * A composable callback with two shapes that share one untyped target field: an account profile
 * renderer and a toolbar action renderer. Each constructor fixes the kind itself, and invoke casts
 * target back to the type that constructor stored. Kind and target are therefore always set
 * together and cannot disagree.
 */
package com.belrelia.sdk.account.ui.landing;

import com.belrelia.sdk.auth.models.AXSUserProfile;
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayoutKt;

import functions.Function0;
import functions.Function2;

import runtime.Composer;

public final class AccountProfileContent implements Function2 {
    public final int kind;
    public final boolean first;
    public final boolean second;
    public final int changed;
    public final Object target;

    /**
     * Kind 0 form: target holds the profile, which invoke passes with both flags and the change
     * mask to the account profile renderer.
     */
    public AccountProfileContent(AXSUserProfile profile, boolean first, boolean second, int changed) {
        this.kind = 0;
        this.target = profile;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Kind 1 form: target holds the click handler, passed between the two flags to the toolbar
     * action renderer.
     */
    public AccountProfileContent(boolean first, Function0 onClick, boolean second, int changed) {
        this.kind = 1;
        this.first = first;
        this.target = onClick;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int intValue = ((Integer) flags).intValue();
        switch (this.kind) {
            case 0:
                return AccountScreenKt.recomposeAccountProfile((AXSUserProfile) this.target, this.first, this.second, this.changed, (Composer) composer, intValue);
            // Any kind other than 0 is treated as the toolbar form.
            default:
                return ToolbarScreenLayoutKt.recomposeToolbarAction(this.first, (Function0) this.target, this.second, this.changed, (Composer) composer, intValue);
        }
    }
}
