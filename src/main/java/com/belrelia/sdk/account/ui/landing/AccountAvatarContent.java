/*
 * A two-argument composable callback that reruns one of seven profile-rendering functions with a
 * captured user profile and change mask. The kind set at construction picks the function. Invoke
 * receives the composer and a boxed flags value, unboxes the flags, and forwards the profile,
 * mask, composer and flags in that order to the chosen renderer.
 */
package com.belrelia.sdk.account.ui.landing;

import com.belrelia.sdk.account.ui.settings.account.AccountSettingsScreenKt;
import com.belrelia.sdk.auth.models.AXSUserProfile;
import com.belrelia.sdk.auth.ui.shared.AxsUserAvatarKt;

import functions.Function2;

import runtime.Composer;

public final class AccountAvatarContent implements Function2 {
    public final int kind;
    public final int changed;
    public final AXSUserProfile profile;

    public AccountAvatarContent(AXSUserProfile aXSUserProfile, int changed, int kind) {
        this.kind = kind;
        this.profile = aXSUserProfile;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The second argument must be a boxed Integer, or this cast throws ClassCastException
        // before any renderer is chosen.
        int intValue = ((Integer) flags).intValue();
        AXSUserProfile aXSUserProfile = this.profile;
        int changed = this.changed;
        switch (this.kind) {
            case 0:
                return AccountScreenKt.recomposeProfileHeader(aXSUserProfile, changed, (Composer) composer, intValue);
            case 1:
                return AccountScreenKt.recomposeProfileName(aXSUserProfile, changed, (Composer) composer, intValue);
            case 2:
                return AccountScreenKt.recomposeProfileEmail(aXSUserProfile, changed, (Composer) composer, intValue);
            case 3:
                return AccountScreenKt.recomposeProfileCard(aXSUserProfile, changed, (Composer) composer, intValue);
            case 4:
                return AccountSettingsScreenKt.recomposeProfileSection(aXSUserProfile, changed, (Composer) composer, intValue);
            case 5:
                return AccountSettingsScreenKt.recomposeProfileDetails(aXSUserProfile, changed, (Composer) composer, intValue);
            // Kind 6 lands here, and so does any value outside 0 to 5; an unexpected kind is not
            // rejected but rendered as the user avatar.
            default:
                return AxsUserAvatarKt.recomposeUserAvatar(aXSUserProfile, changed, (Composer) composer, intValue);
        }
    }
}
