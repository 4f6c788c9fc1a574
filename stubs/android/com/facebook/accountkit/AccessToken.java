// Stand-in for Facebook AccountKit (com.facebook.accountkit), a sign-in service that can't be had here
// (the served account-kit-sdk needs the old support library). Written from FragmentLogin, which reads
// loginResult.accessToken!!.token.
package com.facebook.accountkit;

import androidx.annotation.NonNull;

/** The token of a successful sign-in. */
public final class AccessToken {

    private final String token;

    /** Made by the stand-in's AccountKitActivity. */
    public AccessToken(@NonNull String token) {
        if (token == null) {
            throw new NullPointerException("token");
        }
        this.token = token;
    }

    /** The token, in the stand-in's form "akstub-&lt;countryPrefix&gt;-&lt;nationalNumber&gt;-&lt;hex&gt;". */
    @NonNull
    public String getToken() {
        return token;
    }
}
