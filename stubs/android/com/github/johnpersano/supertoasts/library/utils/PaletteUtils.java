// Stand-in for SuperToasts 2.x (com.github.johnpersano.supertoasts.library.utils), of which only 1.3.4,
// in another package, can be had here. Written from FragmentBase, which calls getSolidColor("757575").
package com.github.johnpersano.supertoasts.library.utils;

import android.graphics.Color;

import androidx.annotation.NonNull;

/** Colors for toasts. */
public final class PaletteUtils {

    private PaletteUtils() {
    }

    /**
     * The opaque color for a hex string such as "757575" (a leading '#' is allowed; "AARRGGBB" keeps
     * its alpha).
     *
     * @throws IllegalArgumentException for a string that is not a hex color
     */
    public static int getSolidColor(@NonNull String hex) {
        String value = hex.startsWith("#") ? hex : "#" + hex;
        return Color.parseColor(value);
    }
}
