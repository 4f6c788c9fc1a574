// Stand-in for Facebook AccountKit (com.facebook.accountkit.ui), a sign-in service that can't be had
// here. Written from FragmentLogin, which signs in with LoginType.PHONE.
package com.facebook.accountkit.ui;

/** How the user identifies in AccountKitActivity. */
public enum LoginType {
    /** By phone number. */
    PHONE
}
