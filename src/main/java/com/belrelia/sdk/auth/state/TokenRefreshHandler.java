package com.belrelia.sdk.auth.state;

import com.belrelia.sdk.auth.models.AXSAccessToken;
import com.belrelia.sdk.auth.models.AXSUserProfile;

import vg.k_2;

// Passes the captured token and the received profile to the JWT or legacy refresh callback.
public final class TokenRefreshHandler implements k_2 {

    public final int index;
    public final AXSAccessToken token;

    public TokenRefreshHandler(AXSAccessToken token, int index) {
        this.index = index;
        this.token = token;
    }

    @Override
    public Object invoke(Object profile) {
        // Index 0 selects the JWT refresh path; any other value takes the legacy path.
        switch (index) {
            // The profile cast throws if invoke receives something other than an AXSUserProfile.
            case 0: return AuthManager$refreshJwtToken$1.applyToken(token, (AXSUserProfile) profile);
            default: return AuthManager$refreshLegacyToken$1.applyToken(token, (AXSUserProfile) profile);
        }
    }
}
