// Stand-in for Facebook AccountKit (com.facebook.accountkit.ui), a sign-in service that can't be had
// here. Written from FragmentLogin: SkinManager(SkinManager.Skin.CONTEMPORARY, color), handed to
// AccountKitConfigurationBuilder.setUIManager. AccountKitActivity colors its OK button with it.
package com.facebook.accountkit.ui;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/** The look of AccountKitActivity. */
public final class SkinManager {

    /** The overall style. */
    public enum Skin {
        CONTEMPORARY
    }

    private final Skin skin;
    private final int primaryColor;

    public SkinManager(@NonNull Skin skin, @ColorInt int primaryColor) {
        if (skin == null) {
            throw new NullPointerException("skin");
        }
        this.skin = skin;
        this.primaryColor = primaryColor;
    }

    Skin skin() {
        return skin;
    }

    int primaryColor() {
        return primaryColor;
    }
}
